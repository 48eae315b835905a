/*
 * Exposes the wifi content URI as one segment under the PlacePatternUri root.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class WifiContract implements BaseColumns {
    public static final Uri wifi = Uri.withAppendedPath(PlacePatternUri.uri, "wifi");
}
