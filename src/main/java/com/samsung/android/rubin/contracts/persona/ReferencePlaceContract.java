/*
 * Exposes the reference_place content URI as one segment under the PlacePatternUri root.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class ReferencePlaceContract implements BaseColumns {
    public static final Uri referencePlace = Uri.withAppendedPath(PlacePatternUri.uri, "reference_place");
}
