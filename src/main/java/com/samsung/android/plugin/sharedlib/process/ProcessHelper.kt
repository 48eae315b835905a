/*
 * Asks ActivityManager for the running app processes and returns true only when an entry whose
 * processName equals the given name reports IMPORTANCE_FOREGROUND. A null list, no matching entry,
 * or a match at any other importance all give false.
 */
package com.samsung.android.plugin.sharedlib.process

import android.app.ActivityManager
import android.content.Context
import com.samsung.android.plugin.sharedlib.log.Log

class ProcessHelper {
    companion object {
        const val TAG = "ProcessHelper"
    }
    fun isProcessOnForeground(context: Context, processName: String): Boolean {
        val activityManager = context.getSystemService(
            Context.ACTIVITY_SERVICE
        ) as ActivityManager
        // runningAppProcesses may return null, and a null list is treated the same as not
        // foreground.
        val runningAppProcessInfoList = activityManager.runningAppProcesses ?: return false
        var isForeground = false
        for (runningAppProcess in runningAppProcessInfoList) {
            if (runningAppProcess != null) {
                val runningProcessName = runningAppProcess.processName
                val processImportance = runningAppProcess.importance
                if (!runningProcessName.isNullOrEmpty() && runningProcessName == processName) {
                    Log.i(
                        TAG, "isProcessOnForeground() : " +
                                "${runningProcessName} - $processImportance(100 is foreground)"
                    )
                    // IMPORTANCE_FOREGROUND is 100, which is what the log text refers to; a match
                    // at any other importance leaves the flag false.
                    if (processImportance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        isForeground = true
                    }
                }
            }
            // Stops at the first foreground match. A same-named entry that is not foreground does
            // not stop the scan, so a later entry can still match.
            if (isForeground) {
                break
            }
        }
        Log.i(TAG, "isProcessOnForeground() : $isForeground")
        return isForeground
    }
}
