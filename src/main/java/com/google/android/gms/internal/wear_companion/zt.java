package com.google.android.gms.internal.wear_companion;

import android.util.Log;

/** Minified helper: a debug line of a label and a value. */
public final class zt {
    private zt() {
    }

    public static void B(String message, String tag, boolean value) {
        Log.d(tag, message + value);
    }
}
