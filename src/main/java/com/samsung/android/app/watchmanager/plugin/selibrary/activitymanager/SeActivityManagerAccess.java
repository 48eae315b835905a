/*
 * Implements ActivityManagerCompat by passing method names to d.j and d.i on the ActivityManager.
 * setAppProcessState passes the listener with the name semUnregisterProcessListener, and
 * clearAppState passes it with semRegisterProcessListener.
 */
package com.samsung.android.app.watchmanager.plugin.selibrary.activitymanager;

import android.app.ActivityManager;

import com.bumptech.glide.d;
import com.samsung.android.app.watchmanager.plugin.libinterface.activitymanager.ActivityManagerCompat;

public final class SeActivityManagerAccess implements ActivityManagerCompat {

    @Override
    public void setAppProcessState(ActivityManager activityManager, Object appStateListener) {
        try {
            d.j(activityManager, "semUnregisterProcessListener", appStateListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isUidActive(ActivityManager activityManager, int packageName) {
        Object cant = d.i(activityManager, "isUidActive", packageName);
        // A null result from d.i becomes false; a non-null result must be a Boolean or the cast
        // throws.
        return cant != null ? (boolean) cant : false;
    }

    @Override
    public void clearAppState(ActivityManager activityManager, Object appStateListener) {
        try {
            d.j(activityManager, "semRegisterProcessListener", appStateListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getMemoryClass(ActivityManager activityManager) {
        Object cant = d.i(activityManager, "semGetCurrentUser");
        // Returns -1 when d.i yields null; otherwise the result is unboxed as an Integer named
        // semGetCurrentUser, not a memory class.
        return cant == null ? -1 : (int) cant;
    }
}
