package hk.zenrerix.android.soccersquad.values;

import hk.zenrerix.android.soccersquad.util.Seasons;

@SuppressWarnings("unused")
public final class Defaults {
    public static String season;

    static {
        season = Seasons.currentSeason();
    }
}
