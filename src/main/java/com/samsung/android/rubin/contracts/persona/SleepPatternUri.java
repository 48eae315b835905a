/*
 * Root that SleepPatternInfoContract and SleepTimeStatsContract each extend with one segment.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;

public abstract class SleepPatternUri {
    public static final Uri uri = Uri.parse("content://com.samsung.android.rubin.persona.sleeppattern");
}
