/*
 * Reacts to system accessibility on/off changes by logging the new state and making
 * ComplicationBase re-read whether the screen reader is enabled, which may notify its content
 * listener.
 */
package com.samsung.android.watch.watchface.complicationbase;

import android.view.accessibility.AccessibilityManager;

import com.hadoopz.MyDroidLib.orm.core.AppLog;

/**
 * Class for updating the isScreenReaderEnabled status
 *
 */
public final class ComplicationAccessibilityListener implements AccessibilityManager.AccessibilityStateChangeListener {
    @Override
    public final void onAccessibilityStateChanged(boolean b) {
        AppLog.info("ComplicationBaseItem", "onAccessibilityStateChanged: enabled = [" + b + "]");
        ComplicationBase.updateScreenReaderEnabled();
    }
}
