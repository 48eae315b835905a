/*
 * Root content URI of the refreshing event provider, the base for the refreshing column classes.
 */
package com.samsung.android.rubin.contracts.context;

import android.net.Uri;

public abstract class RefreshingEventUri {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.rubin.context.refreshingevent");
}
