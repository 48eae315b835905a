/*
 * Content URI for sleep time events: SleepEventUri's authority plus the path sleep_time_event.
 */
package com.samsung.android.rubin.contracts.context;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class SleepTimeEventColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(SleepEventUri.CONTENT_URI, "sleep_time_event");
}
