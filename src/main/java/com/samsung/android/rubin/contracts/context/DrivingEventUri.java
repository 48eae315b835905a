/*
 * Root content URI of the driving event provider, the base for DrivingEventColumns.
 */
package com.samsung.android.rubin.contracts.context;

import android.net.Uri;

public abstract class DrivingEventUri {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.rubin.context.drivingevent");
}
