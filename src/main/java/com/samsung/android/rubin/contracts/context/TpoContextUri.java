/*
 * Root content URI of the tpo context provider, the base for TpoContextEventColumns.
 */
package com.samsung.android.rubin.contracts.context;

import android.net.Uri;

public abstract class TpoContextUri {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.rubin.context.tpocontext");
}
