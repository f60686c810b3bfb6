// Stand-in for the lunar tables of the Android-PickerView library, built from android.icu's Chinese calendar.
package com.bigkoo.pickerview.utils;

import android.icu.util.ChineseCalendar;
import android.icu.util.TimeZone;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.GregorianCalendar;

public final class LunarCalendar {
    /** Years before and after this year that the tables hold. */
    private static final int YEARS_AROUND = 10;
    /** ChineseCalendar's EXTENDED_YEAR of the lunar year that starts in Gregorian year 0. */
    private static final int EXTENDED_YEAR_OFFSET = 2637;
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * solar_1_1[0] is the base year; solar_1_1[i] is the solar date of the new year of lunar year
     * solar_1_1[0] + i, as y << 9 | m << 5 | d.
     */
    public static final int[] solar_1_1;
    /**
     * lunar_month_days[i] describes lunar year solar_1_1[0] + i: its leap month (0 for none) in bits 13 to 16,
     * and bit 12 - k set when its k-th month, leap months counted in order from 0, has 30 days.
     */
    public static final int[] lunar_month_days;

    static {
        int count = 2 * YEARS_AROUND;
        solar_1_1 = new int[count + 1];
        lunar_month_days = new int[count + 1];
        solar_1_1[0] = Calendar.getInstance().get(Calendar.YEAR) - YEARS_AROUND;
        ChineseCalendar lunar = new ChineseCalendar(TimeZone.GMT_ZONE);
        GregorianCalendar solar = new GregorianCalendar(java.util.TimeZone.getTimeZone("GMT"));
        for (int i = 1; i <= count; i++) {
            int extendedYear = solar_1_1[0] + i + EXTENDED_YEAR_OFFSET;
            lunar.clear();
            lunar.set(ChineseCalendar.EXTENDED_YEAR, extendedYear);
            lunar.set(ChineseCalendar.MONTH, 0);
            lunar.set(ChineseCalendar.IS_LEAP_MONTH, 0);
            lunar.set(ChineseCalendar.DAY_OF_MONTH, 1);
            solar.setTimeInMillis(lunar.getTimeInMillis());
            solar_1_1[i] = solar.get(Calendar.YEAR) << 9 | (solar.get(Calendar.MONTH) + 1) << 5 | solar.get(Calendar.DAY_OF_MONTH);
            int info = 0;
            for (int k = 0; lunar.get(ChineseCalendar.EXTENDED_YEAR) == extendedYear; k++) {
                long monthStart = lunar.getTimeInMillis();
                if (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
                    info |= (lunar.get(ChineseCalendar.MONTH) + 1) << 13;
                }
                lunar.add(ChineseCalendar.MONTH, 1);
                if ((lunar.getTimeInMillis() - monthStart) / DAY_MILLIS == 30) {
                    info |= 1 << (12 - k);
                }
            }
            lunar_month_days[i] = info;
        }
    }

    /** The length bits of data from bit shift up. */
    public static int getBitInt(int data, int length, int shift) {
        return (data >> shift) & ((1 << length) - 1);
    }

    /** A day number: days from 1970-01-01. */
    public static long solarToInt(int year, int month, int day) {
        return LocalDate.of(year, month, day).toEpochDay();
    }
}
