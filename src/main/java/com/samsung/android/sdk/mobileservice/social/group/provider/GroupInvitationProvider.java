/*
 * Holds only the content URI of the group invitation provider, parsed once when the class loads.
 */
package com.samsung.android.sdk.mobileservice.social.group.provider;

import android.net.Uri;

public abstract class GroupInvitationProvider {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.mobileservice.social.group.invitation/");
}
