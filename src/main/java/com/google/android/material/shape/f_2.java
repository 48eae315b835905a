package com.google.android.material.shape;

import android.util.Log;

/**
 * Minified helper: runs one step of a screen (opening a page, reading a picker's result) at once,
 * as SafeRunner does, so that a failing step is logged under the class and method it belongs to
 * and the screen goes on.
 */
public final class f_2 {
    public f_2(String className, String methodName, Runnable step) {
        try {
            step.run();
        } catch (Exception e) {
            Log.e(className, methodName + "() failed: " + e.getMessage(), e);
        }
    }
}
