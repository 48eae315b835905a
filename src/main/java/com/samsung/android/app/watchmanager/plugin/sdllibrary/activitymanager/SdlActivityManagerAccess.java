/*
 * Implements ActivityManagerCompat where only isUidActive does work: it casts the result of d.j to
 * Boolean. getMemoryClass always returns 0, and the two app-state methods do nothing.
 */
package com.samsung.android.app.watchmanager.plugin.sdllibrary.activitymanager;

import com.bumptech.glide.d;

import android.app.ActivityManager;

import com.samsung.android.app.watchmanager.plugin.libinterface.activitymanager.ActivityManagerCompat;

public final class SdlActivityManagerAccess implements ActivityManagerCompat {
    @Override
    public boolean isUidActive(ActivityManager activityManager, int packageName) {
        try {
            return (Boolean) d.j(activityManager, "isUidActive", packageName);
        } catch (SecurityException | IllegalStateException e) {
            e.printStackTrace();
            // Only these two exception types are mapped to false; any other exception thrown by
            // the call or the cast propagates to the caller.
            return false;
        }
    }

    @Override
    public int getMemoryClass(ActivityManager activityManager) {
        return 0;
    }

    @Override
    public void setAppProcessState(ActivityManager activityManager, Object appStateListener) {
    }

    @Override
    public void clearAppState(ActivityManager activityManager, Object appStateListener) {
    }
}
