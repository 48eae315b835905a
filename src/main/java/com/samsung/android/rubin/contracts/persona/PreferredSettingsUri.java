/*
 * Parsed provider root to which all five SettingsContract URIs append a segment.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;

public abstract class PreferredSettingsUri {
    public static final Uri uri = Uri.parse("content://com.samsung.android.rubin.persona.preferredsettings");
}
