/*
 * Reads the current watch's status through WatchFactory and falls back to fixed defaults when
 * there is no watch or no status.
 */
package com.samsung.android.companionservice.notificationbridge.watch.util

import com.samsung.android.companionservice.notificationbridge.watch.WatchFactory
import com.samsung.android.companionservice.notifications.utils.log.NSLog

object WatchStatusUtil {
    private val TAG = WatchStatusUtil::class.java.simpleName
    fun isWearingState(): Boolean {
        // With no watch, this reports the watch as worn (true).
        return WatchFactory.getWatch()?.status?.wearingState ?: true
    }

    fun isWristDetectionOn(): Boolean {
        NSLog.i(TAG, "isWristDetectionOn", "value : ${WatchFactory.getWatch()?.status?.wristDetectionState}")
        return WatchFactory.getWatch()?.status?.wristDetectionState ?: false
    }

    fun shouldSharePhoneActiveStatus(): Boolean {
        // Returns a constant false whatever the watch state is.
        return false
    }
}
