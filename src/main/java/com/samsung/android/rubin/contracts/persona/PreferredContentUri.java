/*
 * Parsed provider root under which PreferenceContract places its preference segment.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;

public abstract class PreferredContentUri {
    public static final Uri uri = Uri.parse("content://com.samsung.android.rubin.persona.general.preferredcontent");
}
