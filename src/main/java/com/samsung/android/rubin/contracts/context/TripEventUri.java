/*
 * Root content URI of the trip event provider, the base for the trip event and trip location
 * tables.
 */
package com.samsung.android.rubin.contracts.context;

import android.net.Uri;

public abstract class TripEventUri {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.rubin.context.tripevent");
}
