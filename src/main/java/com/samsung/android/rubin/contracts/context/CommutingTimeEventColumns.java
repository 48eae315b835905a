/*
 * Content URI for commuting time events, built on CommutingEventUri with the path
 * commuting_time_event.
 */
package com.samsung.android.rubin.contracts.context;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class CommutingTimeEventColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(CommutingEventUri.CONTENT_URI, "commuting_time_event");
}
