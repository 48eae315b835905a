/*
 * Exposes the preference content URI, appended to the general preferred-content root in
 * PreferredContentUri.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class PreferenceContract implements BaseColumns {
    public static final Uri preference = Uri.withAppendedPath(PreferredContentUri.uri, "preference");
}
