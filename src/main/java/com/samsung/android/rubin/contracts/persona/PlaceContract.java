/*
 * Exposes the place content URI as one segment under the PlacePatternUri root.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class PlaceContract implements BaseColumns {
    public static final Uri place = Uri.withAppendedPath(PlacePatternUri.uri, "place");
}
