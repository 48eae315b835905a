/*
 * Defines fixed time spans in milliseconds, each computed from TimeUnit conversions when the class
 * is first initialized, so every value is a plain count of milliseconds ready to add to or compare
 * with millisecond timestamps.
 */
package com.samsung.android.sdk.smp.common.constants;

import java.util.concurrent.TimeUnit;

abstract public class DurationConstants {
    public static final long second;
    public static final long minute;
    public static final long hour;
    public static final long day;
    public static final long fiveDays;
    public static final long threeMinutes;
    public static final long thirtyMinutes;
    public static final long threeMinutesAlt;
    public static final long twentyMinutes;
    public static final long dayAlt;
    public static final long fiveMinutes;
    /** How long an overdue card is kept to send its feedback. */
    public static final long DEFAULT_DELIVERY_EXPIRATION_PERIOD;

    static {
        second = TimeUnit.SECONDS.toMillis(1);
        minute = TimeUnit.MINUTES.toMillis(1);
        hour = TimeUnit.HOURS.toMillis(1);
        day = TimeUnit.DAYS.toMillis(1);
        // Six days minus one day is five days, that is 5 × 86,400,000 = 432,000,000 ms.
        fiveDays = day * 6 - day;
        threeMinutes = minute * 3;
        thirtyMinutes = minute * 30;
        threeMinutesAlt = minute * 3;
        twentyMinutes = minute * 20;
        dayAlt = day;
        fiveMinutes = minute * 5;
        // One day, 86,400,000 ms, the same value as day and dayAlt.
        DEFAULT_DELIVERY_EXPIRATION_PERIOD = day;
    }
}
