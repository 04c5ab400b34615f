package com.dalvoto.irtvu.util;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date text as the server writes and reads it. Formatting is done in Locale.ENGLISH so the digits
 * stay ASCII under the Arabic and Persian locales.
 */
public class DateUtil {

    private static final String SERVER_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private DateUtil() {
    }

    /**
     * The calendar's date in the given pattern, e.g. "2024-03-01" for "yyyy-MM-dd".
     */
    public static String getCurrentDate(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(calendar.getTime());
    }

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" date, or 0 when the text does not parse.
     */
    public static long getDateInMillis(String date) {
        try {
            return new SimpleDateFormat(SERVER_DATE_TIME, Locale.ENGLISH).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * How long before the server's current date ("yyyy-MM-dd HH:mm:ss") dateMillis lies, e.g.
     * "5 minutes ago". Measuring against the server's now keeps the device clock out of it.
     */
    public static String formatDateTimeToRelative(String currentDate, long dateMillis) {
        return DateUtils.getRelativeTimeSpanString(dateMillis, getDateInMillis(currentDate),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
