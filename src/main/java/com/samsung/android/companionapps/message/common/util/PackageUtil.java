/*
 * Finds a running process in ActivityManager's process list by name and reports whether it has
 * foreground importance.
 */
package com.samsung.android.companionapps.message.common.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import java.util.List;

public class PackageUtil {
    private static final String TAG = "WMP/PackageUtil";

    /**
     * Matches on processName, so a package whose process has another name, such as a ":remote"
     * suffix, is not found. Returns null when the list is null or nothing matches; targetPackage
     * must not be null.
     */
    public static RunningAppProcessInfo getProcessInfo(Context context, String targetPackage) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> runningAppList = mActivityManager.getRunningAppProcesses();
        if (null != runningAppList) {
            for (RunningAppProcessInfo entry : runningAppList) {
                if (null != entry && targetPackage.equals(entry.processName)) {
                    return entry;
                }
            }
        }
        return null;
    }

    public static boolean isProcessRunningForeground(Context context, String packageName) {
        RunningAppProcessInfo processInfo = getProcessInfo(context, packageName);
        boolean isRunning = false;
        // Only IMPORTANCE_FOREGROUND counts; the importance reason component is logged but does
        // not change the result.
        if (null != processInfo && packageName.equals(processInfo.processName)
                && processInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            ComponentName componentName = processInfo.importanceReasonComponent;
            if (componentName == null) {
                Log.d(TAG, "isProcessRunningForeground, importanceReasonComponent is null");
            } else if (componentName.getClassName() != null) {
                Log.d(TAG, "isProcessRunningForeground, getClassName : " + processInfo.importanceReasonComponent.getClassName());
            }
            isRunning = true;
        }

        Log.v(TAG, "isProcessRunningForeground, " + packageName + " is running = " + isRunning);
        return isRunning;
    }
}
