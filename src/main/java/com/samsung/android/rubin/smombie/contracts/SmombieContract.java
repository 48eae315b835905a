/*
 * Base content URI that the smombie event contract URI extends.
 */
package com.samsung.android.rubin.smombie.contracts;

import android.net.Uri;

public abstract class SmombieContract {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.rubin.context.smombie");
}
