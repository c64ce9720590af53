/*
 * Returns a new Competition.CompetitionItem labelled Leagues, with id 0, empty strings for the
 * remaining text fields, and true as its final flag.
 */
package hk.zenrerix.android.soccersquad.values;

import hk.zenrerix.android.soccersquad.models.Competition;

@SuppressWarnings("unused")
public final class DefaultCompetitions {
    public static final Competition.CompetitionItem leaguesItem() {
        return new Competition.CompetitionItem(
                0L,
                "Leagues",
                "Leagues",
                "",
                "",
                "",
                "",
                "",
                true
                );
    }
}
