package com.google.android.gms.dynamite;

import android.content.Context;

/**
 * Minified helper: a loadable module's remote version (d, with or without staged versions) and
 * its local version (a), handed on to DynamiteModule.
 */
public final class c {
    private c() {
    }

    public static int d(Context context, String moduleId, boolean forceStaging) {
        return DynamiteModule.zza(context, moduleId, forceStaging);
    }

    public static int a(Context context, String moduleId) {
        return DynamiteModule.getLocalVersion(context, moduleId);
    }
}
