/*
 * Declares ActivityManager operations for implementations: the memory class, whether a uid is
 * active, and setting or clearing app state from an untyped object.
 */
package com.samsung.android.app.watchmanager.plugin.libinterface.activitymanager;

import android.app.ActivityManager;

public interface ActivityManagerCompat {
    void clearAppState(ActivityManager activityManager, Object obj);

    int getMemoryClass(ActivityManager activityManager);

    boolean isUidActive(ActivityManager activityManager, int uid);

    void setAppProcessState(ActivityManager activityManager, Object obj);
}
