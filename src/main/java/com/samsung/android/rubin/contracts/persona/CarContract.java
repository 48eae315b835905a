/*
 * Exposes the car content URI, formed by appending one segment to the PlacePatternUri root.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class CarContract implements BaseColumns {
    public static final Uri car = Uri.withAppendedPath(PlacePatternUri.uri, "car");
}
