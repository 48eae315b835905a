/*
 * Root shared by both the webs and domains URIs in WebsContract.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;

public abstract class PreferredWebsUri {
    public static final Uri uri = Uri.parse("content://com.samsung.android.rubin.persona.preferredwebs");
}
