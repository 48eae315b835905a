package com.google.android.material.shape;

import android.util.Log;

import com.samsung.android.watch.watchface.WatchfaceUpdateListener;

/**
 * Minified helper: runs one step of a screen (opening a page, reading a picker's result) at once,
 * as SafeRunner does, so that a failing step is logged under the class and method it belongs to
 * and the screen goes on. Built with a kind alone it is the update listener a face falls back on
 * when none is given (kind 11): it asks for nothing.
 */
public final class f_2 implements WatchfaceUpdateListener {
    public f_2(int kind) {
    }

    public f_2(String className, String methodName, Runnable step) {
        try {
            step.run();
        } catch (Exception e) {
            Log.e(className, methodName + "() failed: " + e.getMessage(), e);
        }
    }

    @Override
    public void onNeedToUpdate() {
    }
}
