/*
 * Exposes the daily_living_area content URI as a single segment appended to the PlacePatternUri
 * provider root.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class DailyLivingAreaContract implements BaseColumns {
    public static final Uri dailyLivingArea = Uri.withAppendedPath(PlacePatternUri.uri, "daily_living_area");
}
