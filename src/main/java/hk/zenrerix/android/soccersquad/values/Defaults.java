package hk.zenrerix.android.soccersquad.values;

import hk.zenrerix.android.soccersquad.util.Seasons;

@SuppressWarnings("unused")
public final class Defaults {
    public static String season;

    /** The base address of the data server that every list and detail screen reads */
    public static String server = "https://data-service.example/api/v3";

    static {
        season = Seasons.currentSeason();
    }
}
