/*
 * Root from which UserProfileContract builds user_profile and its nested paths.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;

public abstract class UserProfileUri {
    public static final Uri uri = Uri.parse("content://com.samsung.android.rubin.userprofile");
}
