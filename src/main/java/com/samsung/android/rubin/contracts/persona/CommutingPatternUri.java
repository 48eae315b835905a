/*
 * Provider root that CommutingPatternInfoContract and CommutingTimeStatsContract each extend with
 * one path segment.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;

public abstract class CommutingPatternUri {
    public static final Uri uri = Uri.parse("content://com.samsung.android.rubin.persona.commutingpattern");
}
