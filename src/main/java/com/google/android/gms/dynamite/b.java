package com.google.android.gms.dynamite;

import android.content.Context;

/** Minified helper: picks the local or the remote version of a module. */
public interface b {
    com.android.volley.c c(Context context, String moduleId, a_2 versions);
}
