package com.google.android.gms.common.wrappers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Minified helper: package manager look-ups. */
public final class a_2 {
    private a_2() {
    }

    public static PackageInfo X(int flags, String packageName, Context context)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public static ApplicationInfo S(int flags, String packageName, Context context)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }
}
