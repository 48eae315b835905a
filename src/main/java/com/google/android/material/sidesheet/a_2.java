package com.google.android.material.sidesheet;

import android.net.Uri;

/** Minified helper: a path segment appended to a content URI. */
public final class a_2 {
    private a_2() {
    }

    public static Uri a(Uri base, String path) {
        return Uri.withAppendedPath(base, path);
    }
}
