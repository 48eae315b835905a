/*
 * Parsed provider root that all six ContactsContract2 URIs extend.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;

public abstract class PreferredContactsUri {
    public static final Uri uri = Uri.parse("content://com.samsung.android.rubin.persona.preferredcontacts");
}
