/*
 * Content URI for trip events: TripEventUri's authority plus the path trip_event.
 */
package com.samsung.android.rubin.contracts.context;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class TripEventColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(TripEventUri.CONTENT_URI, "trip_event");
}
