/*
 * Holds a content-provider root that is parsed once, when the class loads.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;

public abstract class GeneralGenericUri {
    public static final Uri uri = Uri.parse("content://com.samsung.android.rubin.persona.general.generic");
}
