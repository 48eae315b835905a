/*
 * Content URI for refreshing events: RefreshingEventUri's authority plus the path
 * refreshing_event.
 */
package com.samsung.android.rubin.contracts.context;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class RefreshingEventColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(RefreshingEventUri.CONTENT_URI, "refreshing_event");
}
