/*
 * Root content URI of the cooking event provider, the base for CookingEventColumns.
 */
package com.samsung.android.rubin.contracts.context;

import android.net.Uri;

public abstract class CookingEventUri {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.rubin.context.cookingevent");
}
