/*
 * Exposes sleep_time_stats, the sibling of sleep_pattern_info under the SleepPatternUri root.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class SleepTimeStatsContract implements BaseColumns {
    public static final Uri sleepTimeStats = Uri.withAppendedPath(SleepPatternUri.uri, "sleep_time_stats");
}
