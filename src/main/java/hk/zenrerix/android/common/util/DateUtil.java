package hk.zenrerix.android.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtil {
    /**
     * Parses the text with the format; the fallback when the text does not parse.
     */
    public static Date parseDate(SimpleDateFormat format, String text, Date fallback) {
        if (text == null) return fallback;
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return fallback;
        }
    }

    /**
     * The whole years from the date to today, as in a person's age.
     */
    public static int yearsSince(Date date) {
        final Calendar from = Calendar.getInstance();
        from.setTime(date);
        final Calendar now = Calendar.getInstance();
        int years = now.get(Calendar.YEAR) - from.get(Calendar.YEAR);
        final int month = now.get(Calendar.MONTH) - from.get(Calendar.MONTH);
        if (month < 0 || (month == 0 && now.get(Calendar.DAY_OF_MONTH) < from.get(Calendar.DAY_OF_MONTH))) years--;
        return years;
    }
}
