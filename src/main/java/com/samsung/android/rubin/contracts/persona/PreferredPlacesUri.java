/*
 * Provider root from which every PlacesContract URI is derived.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;

public abstract class PreferredPlacesUri {
    public static final Uri uri = Uri.parse("content://com.samsung.android.rubin.persona.preferredplaces");
}
