/*
 * Checks that the season spinner's listener ignores a pick of the position already held in the
 * spinner's tag. A new position must set the default season from that entry of the season list and
 * store the new position in the tag.
 */
package hk.zenrerix.android.soccersquad;

import android.support.v7.widget.AppCompatSpinner;

import org.junit.Test;

import hk.zenrerix.android.soccersquad.util.Seasons;
import hk.zenrerix.android.soccersquad.values.Defaults;

import static org.junit.Assert.assertEquals;

public class SeasonSpinnerListenerTest extends AppTest {

    @Test
    public void positionItAlreadyHoldsIsIgnored() {
        startOnTeams();
        final AppCompatSpinner spinner = activity.findViewById(R.id.season_spinner);
        final int held = (Integer) spinner.getTag();
        final SeasonSpinnerListener listener = new SeasonSpinnerListener(activity, spinner);
        // A marker value shows whether the listener wrote the season.
        Defaults.season = "kept";
        listener.onItemSelected(spinner, null, held, 0);
        assertEquals("kept", Defaults.season);

        listener.onItemSelected(spinner, null, held + 1, 0);
        assertEquals(Seasons.getSeasonList().get(held + 1), Defaults.season);
        assertEquals(held + 1, spinner.getTag());
    }
}
