/*
 * Exposes sleep_pattern_info as a single segment appended to the SleepPatternUri provider root.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class SleepPatternInfoContract implements BaseColumns {
    public static final Uri sleepPatternInfo = Uri.withAppendedPath(SleepPatternUri.uri, "sleep_pattern_info");
}
