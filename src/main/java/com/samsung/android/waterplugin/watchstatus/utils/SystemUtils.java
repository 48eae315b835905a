/*
 * Returns wall-clock milliseconds through an instance method that a subclass can override.
 */
package com.samsung.android.waterplugin.watchstatus.utils;

import androidx.annotation.VisibleForTesting;

public class SystemUtils {
    @VisibleForTesting
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
