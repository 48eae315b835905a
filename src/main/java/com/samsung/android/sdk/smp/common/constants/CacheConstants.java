package com.samsung.android.sdk.smp.common.constants;

import java.util.Arrays;
import java.util.List;

/**
 * Durations build on DurationConstants, so they are in milliseconds.
 */
abstract public class CacheConstants {
    public static final List zeroPair;
    public static final List versionPair;

    public static final long sevenDays;
    public static final long thirtyMinutes;
    public static final long thirtyMinutesAlt;
    public static final long oneHour;
    public static final long oneDay;
    public static final long sixHours;
    public static final long oneDayAlt;
    /** Thirty days (the display task's latest time, MarketingDisplayAction.sendBasicAction). */
    public static final long thirtyDaysAlt;
    /**
     * The wait before checking whether a deep-link message's notification was cleared; the check
     * then repeats every oneDayAlt while it still shows (MarketingManager.checkNotificationCleared).
     */
    public static final long checkNotificationClearedDelay;

    public static final String[] imageExtensions;

    static {
        // Arrays.asList gives fixed-size lists of boxed Integers; add or remove throws.
        zeroPair = Arrays.asList(0, 0);
        versionPair = Arrays.asList(21, 8);
        // 7 × 86,400,000 = 604,800,000 ms.
        sevenDays = DurationConstants.day * 7;
        thirtyMinutes = DurationConstants.minute * 30;
        thirtyMinutesAlt = DurationConstants.minute * 30;
        oneHour = DurationConstants.hour;
        oneDay = DurationConstants.day;
        sixHours = DurationConstants.hour * 6;
        oneDayAlt = DurationConstants.day;
        thirtyDaysAlt = DurationConstants.day * 30;
        checkNotificationClearedDelay = DurationConstants.day;

        // Matching is case-sensitive, so only all-lower and all-upper extensions are listed.
        imageExtensions = new String[]{"jpg", "png", "bmp", "JPG", "PNG", "BMP"};
    }
}
