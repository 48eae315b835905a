/*
 * Content URI for cooking events: CookingEventUri's authority plus the path cooking_event.
 */
package com.samsung.android.rubin.contracts.context;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class CookingEventColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(CookingEventUri.CONTENT_URI, "cooking_event");
}
