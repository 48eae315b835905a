/*
 * Content URI for specific refreshing events, appended to RefreshingEventUri's authority as
 * specific_refreshing_event; like the other column classes it adds BaseColumns names.
 */
package com.samsung.android.rubin.contracts.context;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class SpecificRefreshingEventColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(RefreshingEventUri.CONTENT_URI, "specific_refreshing_event");

    static {
        Uri.withAppendedPath(RefreshingEventUri.CONTENT_URI, "specific_refreshing_event_by_category");
    }
}
