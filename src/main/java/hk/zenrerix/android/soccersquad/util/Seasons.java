/*
 * Builds season labels of the form year-nextYear, such as the current season or every season back
 * to 2005.
 */
package hk.zenrerix.android.soccersquad.util;

import java.util.ArrayList;
import java.util.Calendar;

@SuppressWarnings("unused")
public final class Seasons {

    // A season starts in August; before that the previous year's season is current.
    public static String currentSeason() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12. In July 2015, month 7 yields
        // "2014-2015".
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month >= 8) {
            return formatSeason(year);
        } else {
            return formatSeason(year-1);
        }
    }

    /**
     * Lists seasons newest first. In September 2015 it returns "2015-2016" down to "2005-2006",
     * eleven entries.
     */
    public static ArrayList<String> getSeasonList() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month < 8) {
            year = year - 1;
        }
        ArrayList list = new ArrayList();
        while (year >= 2005) {
            list.add(formatSeason(year));
            year--;
        }
        return list;
    }

    public static String formatSeason(int year) {
        // For example, 2014 gives "2014-2015".
        return year + "-" + (year + 1);
    }
}
