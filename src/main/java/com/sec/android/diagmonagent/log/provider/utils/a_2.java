package com.sec.android.diagmonagent.log.provider.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Minified helper of the project: which diagnostics agent the phone has, 1 when the vendor's
 * diagnostics agent is installed (its own tracking setting then applies), 0 when none is.
 */
public final class a_2 {
    private a_2() {
    }

    public static int a(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            context.getPackageManager().getPackageInfo("com.sec.android.diagmonagent", 0);
            return 1;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
