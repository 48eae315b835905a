package com.bumptech.glide;

import android.util.Log;

/**
 * Short helpers the app's code calls under this name.
 */
public final class c {
    private c() {
    }

    /** Logs msg at debug level under tag. */
    public static void x(String tag, String msg) {
        Log.d(tag, msg);
    }
}
