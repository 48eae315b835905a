package com.samsung.android.watch.watchface.context;

import android.util.Log;

/**
 * The owner of an {@link InstanceState}. Items and stores of the instance log through it.
 */
public final class StateOwner {

    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
