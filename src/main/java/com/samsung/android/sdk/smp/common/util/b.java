package com.samsung.android.sdk.smp.common.util;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

/**
 * Minified helper: H() gives the platform's notification history helper. d asks the vendor
 * platform for the history of one notification of a package (its history bundles, newest last);
 * a stock platform keeps no such history, so the answer there is null.
 */
public final class b {
    private static final b INSTANCE = new b();

    private b() {
    }

    public static b H() {
        return INSTANCE;
    }

    public List<Bundle> d(Context context, int userId, String callingPackage, String attributionTag,
            String packageName, String key) {
        return null;
    }
}
