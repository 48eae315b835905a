/*
 * Provider root that every AppsContract URI is built from.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;

public abstract class PreferredAppsUri {
    public static final Uri uri = Uri.parse("content://com.samsung.android.rubin.persona.preferredapps");
}
