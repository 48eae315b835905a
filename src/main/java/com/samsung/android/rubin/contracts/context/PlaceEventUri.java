/*
 * Root content URI of the place event provider, the base for the alt, country, current and daily
 * living area tables.
 */
package com.samsung.android.rubin.contracts.context;

import android.net.Uri;

public abstract class PlaceEventUri {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.rubin.context.placeevent");
}
