/*
 * Two URIs under TpoContextUri's authority: the tpo_context_event table, and the nested path
 * tpo_context_event/snapshot below it.
 */
package com.samsung.android.rubin.contracts.context;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class TpoContextEventColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(TpoContextUri.CONTENT_URI, "tpo_context_event");
    public static final Uri SNAPSHOT_URI = Uri.withAppendedPath(TpoContextUri.CONTENT_URI, "tpo_context_event/snapshot");
}
