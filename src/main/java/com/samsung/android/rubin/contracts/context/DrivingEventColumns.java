/*
 * Content URI for driving events: DrivingEventUri's authority plus the path driving_event.
 */
package com.samsung.android.rubin.contracts.context;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class DrivingEventColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(DrivingEventUri.CONTENT_URI, "driving_event");
}
