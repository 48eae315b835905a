/*
 * Root content URI of the sleep event provider, the base for the sleep time and wakeup tables.
 */
package com.samsung.android.rubin.contracts.context;

import android.net.Uri;

public abstract class SleepEventUri {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.rubin.context.sleepevent");
}
