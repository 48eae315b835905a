/*
 * Holds only the content URI of the share item provider, parsed once when the class loads.
 */
package com.samsung.android.sdk.mobileservice.social.share.provider;

import android.net.Uri;

public abstract class ShareItemProvider {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.mobileservice.social.share.item/");
}
