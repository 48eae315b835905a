package com.google.android.gms.dynamite;

import android.content.Context;

/** Minified helper: the local (k) and remote (b) versions of a loadable module. */
public interface a_2 {
    int b(Context context, String moduleId, boolean forceStaging);

    int k(Context context, String moduleId);
}
