/*
 * Content URI for daily living area events, under PlaceEventUri with the path
 * daily_living_area_event.
 */
package com.samsung.android.rubin.contracts.context;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class DailyLivingAreaEventColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(PlaceEventUri.CONTENT_URI, "daily_living_area_event");
}
