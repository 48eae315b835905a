/*
 * Restarts the process at most once per day. `doRecoveryWithHistoryWrite` reads the last recovery
 * time, which shared preferences store as text. If none is stored or it is more than a day old, it
 * stores the current time and calls `recoveryProcesses`, which sends a permission-guarded
 * broadcast and then kills its own process. Separately, `setRequestedInitializeTime` marks a start
 * time and `isNeedToWaitTime` reports whether less than 10 seconds have passed since then. That
 * mark lives only in memory, so it resets when the process restarts.
 */
package com.samsung.android.companionservice.connection.sdkwrapper

import android.content.Context
import android.content.Intent
import com.samsung.android.companionservice.connection.bluetooth.util.SharedPrefUtil
import com.samsung.android.companionservice.connection.log.CMLog
import com.samsung.android.plugin.sharedlib.utils.BroadcastHelper

object RecoveryUtil {
    private val TAG = RecoveryUtil::class.java.simpleName
    private const val RECOVERY_DURATION = 24 * 60 * 60 * 1000L // 1 day
    const val RECOVERY_TIMER_AFTER_UPDATED = 30 * 1000L // 30 seconds
    private const val WAIT_DURATION_FOR_CONNECT = 10 * 1000L // 10 seconds
    /**
     * Stays -1 until set. Before the first call to `setRequestedInitializeTime`, the duration is
     * roughly the current epoch time, so `isNeedToWaitTime` returns false.
     */
    private var requestedInitializeTime = -1L

    private fun isAvailableRecovery(lastRecoveredTime: Long) : Boolean {
        val currentTime: Long = System.currentTimeMillis()

        CMLog.w(TAG, "isAvailableRecovery() : $lastRecoveredTime | $currentTime")
        // The comparison is strict. Example: 25 hours ago gives 90,000,000 > 86,400,000, which is
        // true; exactly 24 hours gives false.
        val isPassedDuration = (currentTime-lastRecoveredTime) > RECOVERY_DURATION

        val diffTime = (currentTime-lastRecoveredTime)
        // Whole hours, rounded down; the value is used only in the log line below.
        val diffHour = diffTime/1000/60/60
        CMLog.w(TAG, "isAvailableRecovery() : $diffTime ($diffHour) $isPassedDuration")

        return isPassedDuration
    }

    private fun sendBroadcastToPersistProcessForRecovery(context: Context) {
        val intent = Intent("com.samsung.android.companionservice.connection.ACTION_NOTIFY_NEED_PROCESS_RECOVERY")

        BroadcastHelper.sendBroadcast(context, intent,
                "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER")
    }

    fun doRecoveryWithHistoryWrite(context: Context) {
        try {
            // Text that is not a number makes `toLong` throw; the catch below logs it and no
            // recovery happens. A stored time in the future gives a negative difference, which
            // blocks recovery.
            val lastRecoveredTime = SharedPrefUtil.getPrefLastRecoveredTime(context)
            // skip if a last record exists and it's within the threshold
            if (!lastRecoveredTime.isNullOrEmpty() &&
                    !isAvailableRecovery(lastRecoveredTime.toLong()) ) {
                CMLog.e(TAG, "doRecoveryWithHistoryWrite() : already did it within threshold time")
            } else {
                CMLog.e(TAG, "doRecoveryWithHistoryWrite() : process recovery!!")
                // The time is written before the kill so that the restarted process sees it and
                // stays within the one-day limit.
                SharedPrefUtil.updatePrefRecoveredTime(context, System.currentTimeMillis().toString())
                recoveryProcesses(context)
            }
        } catch (exception: Exception) {
            CMLog.e(TAG, "doRecoveryWithHistoryWrite() : $exception")
            exception.printStackTrace()
        }
    }

    fun isNeedToWaitTime() : Boolean {
        val duration = System.currentTimeMillis() - requestedInitializeTime
        // Example: a call made 4,000 ms after `setRequestedInitializeTime` returns true, while one
        // made after 10,000 ms or more returns false.
        val isNeedToWait = duration < WAIT_DURATION_FOR_CONNECT

        CMLog.w(TAG, "isNeedToWaitTime() : $duration -  $isNeedToWait")
        return isNeedToWait
    }

    fun recoveryProcesses(context: Context) {
        try {
            sendBroadcastToPersistProcessForRecovery(context); // to persist
            CMLog.i(TAG, "recoveryProcesses()")
            // Leaves 100 ms for the broadcast to be dispatched before the process ends.
            Thread.sleep(100)
            // Killing its own process means that no code after this call, here or in callers, runs
            // once the kill succeeds.
            android.os.Process.killProcess(android.os.Process.myPid())
        } catch (exception: Exception) {
            CMLog.i(TAG, "recoveryProcesses() - $exception")
            exception.printStackTrace()
        }
    }

    fun setRequestedInitializeTime() {
        requestedInitializeTime = System.currentTimeMillis()
    }
}
