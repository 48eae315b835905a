package com.google.android.material.sidesheet;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Minified helper: a path segment appended to a content URI; whether the device's push service
 * (SPP) app is there to register with.
 */
public final class a_2 {
    private a_2() {
    }

    public static Uri a(Uri base, String path) {
        return Uri.withAppendedPath(base, path);
    }

    /** True when the SPP push app is installed and enabled. */
    public static boolean v(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo("com.sec.spp.push", 0);
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
