/*
 * Root content URI of the commuting event provider, the base for its column classes.
 */
package com.samsung.android.rubin.contracts.context;

import android.net.Uri;

public abstract class CommutingEventUri {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.rubin.context.commutingevent");
}
