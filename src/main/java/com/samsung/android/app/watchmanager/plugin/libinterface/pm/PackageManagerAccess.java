/*
 * Declares package-manager operations that take the PackageManager as an argument, so each
 * implementation decides how a package lookup, name filter or intent query is done.
 */
package com.samsung.android.app.watchmanager.plugin.libinterface.pm;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public interface PackageManagerAccess {
    PackageInfo getPackageInfo(PackageManager packageManager, String packageName, int defaultFilter);

    String[] filterPackageNames(PackageManager packageManager, String[] validApps);

    List queryIntentActivities(PackageManager packageManager, Intent intent, int filterFlags);
}
