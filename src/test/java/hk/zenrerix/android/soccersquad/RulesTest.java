/*
 * Checks the plain rules the screens build on: a position mask gives the code of its lowest set
 * bit, and the season list counts down one year per entry from the current season to 2005-2006. It
 * also checks that country codes match in any case, that an unparsable date returns the fallback
 * object itself, and that an age counts only completed years.
 */
package hk.zenrerix.android.soccersquad;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import hk.zenrerix.android.common.util.DateUtil;
import hk.zenrerix.android.soccersquad.country.CountryNames;
import hk.zenrerix.android.soccersquad.util.PositionCodes;
import hk.zenrerix.android.soccersquad.util.Seasons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The plain rules under the lists: position codes, seasons, country names and dates. */
public class RulesTest {

    @Test
    public void positionCodeComesFromTheLowestSetBit() {
        // 1|8 is 9, whose lowest set bit is 1, so G; 2|4 gives D by the bit 2, 4|8 gives M by the
        // bit 4, and 16, a bit with no code, gives an empty string.
        assertEquals("G", PositionCodes.toPositionCode(1 | 8));
        assertEquals("D", PositionCodes.toPositionCode(2 | 4));
        assertEquals("M", PositionCodes.toPositionCode(4 | 8));
        assertEquals("F", PositionCodes.toPositionCode(8));
        assertEquals("", PositionCodes.toPositionCode(16));
    }

    @Test
    public void seasonsRunFromTheCurrentOneDownTo2005() {
        final List<String> seasons = Seasons.getSeasonList();
        assertEquals(Seasons.currentSeason(), seasons.get(0));
        assertEquals("2005-2006", seasons.get(seasons.size() - 1));
        final int first = Integer.parseInt(seasons.get(0).substring(0, 4));
        // Entry i must be the first season's start year minus i, so no season is skipped or
        // repeated.
        for (int i = 0; i < seasons.size(); i++) assertEquals(Seasons.formatSeason(first - i), seasons.get(i));
        assertEquals("2025-2026", Seasons.formatSeason(2025));
    }

    @Test
    public void countryNamesIgnoreCase() {
        assertEquals("England", CountryNames.getCountryName("eng"));
        assertEquals("England", CountryNames.getCountryName("ENG"));
    }

    @Test
    public void dateThatDoesNotParseGivesTheFallbackAndAgeCountsWholeYears() {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        final Date fallback = new Date(0);
        assertSame(fallback, DateUtil.parseDate(format, "20th May", fallback));
        assertEquals(null, DateUtil.parseDate(format, "", null));

        final Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -30);
        assertEquals(30, DateUtil.yearsSince(birthday.getTime()));
        // One day later puts the thirtieth birthday tomorrow, so only 29 whole years have passed.
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(29, DateUtil.yearsSince(birthday.getTime()));
    }
}
