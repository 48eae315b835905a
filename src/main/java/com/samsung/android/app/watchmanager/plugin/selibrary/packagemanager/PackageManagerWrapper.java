/*
 * Routes three package queries through d.j on the given PackageManager, naming a platform method
 * as a string and passing the caller's arguments along. Each result is cast to the return type the
 * interface declares.
 */
package com.samsung.android.app.watchmanager.plugin.selibrary.packagemanager;

import com.bumptech.glide.d;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.samsung.android.app.watchmanager.plugin.libinterface.pm.PackageManagerAccess;

import java.util.List;

public final class PackageManagerWrapper implements PackageManagerAccess {
    @Override
    public final PackageInfo getPackageInfo(PackageManager packageManager, String packageName, int userId) {
        // Only API levels above Android R (30) attempt the call; on R and older the result is
        // null.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            try {
                return (PackageInfo) d.j(packageManager, "semGetPackageInfoAsUser", packageName, 4288, userId);
            } catch (Exception e) {
                // Any failure of the call also comes back as null instead of propagating.
                return null;
            }
        }
        return null;
    }

    @Override
    public final List queryIntentActivities(PackageManager packageManager, Intent intent, int userId) {
        return (List) d.j(packageManager, "semQueryIntentActivitiesAsUser", intent, 0, userId);
    }

    @Override
    public final String[] filterPackageNames(PackageManager packageManager, String[] packageNames) {
        return (String[]) d.j(packageManager, "semGetUnsuspendablePackages", (Object) packageNames);
    }
}
