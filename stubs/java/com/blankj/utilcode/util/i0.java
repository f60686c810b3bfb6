// Stand-in for the time utilities of blankj's utilcode, under the short name the code calls.
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public final class i0 {

    /** Now, formatted. */
    public static String b(DateFormat format) {
        return format.format(new Date());
    }

    /** The weekday name of the date in time. */
    public static String a(String time, DateFormat format) {
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date(f(time, format)));
    }

    public static SimpleDateFormat c(String pattern) {
        return new SimpleDateFormat(pattern);
    }

    /** Whether the year of the date in time is a leap year. */
    public static boolean d(String time, DateFormat format) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(f(time, format));
        return new GregorianCalendar().isLeapYear(calendar.get(Calendar.YEAR));
    }

    public static String e(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /** The time in millis, or -1 when time does not parse. */
    public static long f(String time, DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
