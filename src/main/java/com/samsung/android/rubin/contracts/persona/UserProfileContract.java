/*
 * Builds the user-profile content URIs: one under the UserProfileUri root and three nested beneath
 * it.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class UserProfileContract implements BaseColumns {
    public static final Uri userProfile;
    public static final Uri period;
    public static final Uri categoryGlob;
    public static final Uri periodCategoryGlob;

    static {
        userProfile = Uri.withAppendedPath(UserProfileUri.uri, "user_profile");
        // These three are built from userProfile, not from the root, so period becomes
        // root/user_profile/period. They must stay after the userProfile assignment, which Java
        // enforces for a blank final.
        period = Uri.withAppendedPath(userProfile, "period");
        categoryGlob = Uri.withAppendedPath(userProfile, "category_glob");
        periodCategoryGlob = Uri.withAppendedPath(userProfile, "period_category_glob");
    }
}
