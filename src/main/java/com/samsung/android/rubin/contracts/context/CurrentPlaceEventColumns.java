/*
 * Content URI for current place events: PlaceEventUri's authority plus the path
 * current_place_event.
 */
package com.samsung.android.rubin.contracts.context;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class CurrentPlaceEventColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(PlaceEventUri.CONTENT_URI, "current_place_event");
}
