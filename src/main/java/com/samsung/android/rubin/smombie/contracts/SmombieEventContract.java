/*
 * Event URI is the base smombie content URI plus the smombie_event path, and BaseColumns adds
 * standard column names.
 */
package com.samsung.android.rubin.smombie.contracts;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class SmombieEventContract implements BaseColumns {
    public static final Uri EVENT_URI = Uri.withAppendedPath(SmombieContract.CONTENT_URI, "smombie_event");
}
