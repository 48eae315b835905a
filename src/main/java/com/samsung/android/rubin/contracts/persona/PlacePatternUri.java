/*
 * Root that six contracts extend, including PlaceContract and WifiContract.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;

public abstract class PlacePatternUri {
    public static final Uri uri = Uri.parse("content://com.samsung.android.rubin.persona.placepattern");
}
