/*
 * Keeps the auto-backup progress state in memory and the per-watch auto-backup settings in a
 * private shared-preferences file. The state and its start time live only in this object, so a
 * process restart loses them. setAutoBackupState stamps the start time, and getAutoBackupState
 * turns any state older than one hour back to NONE before returning it. The fail count,
 * completion-fail flag and switch value are stored under keys made of a device key plus a fixed
 * suffix, so each watch has its own entries. When getSharedPref returns null, every read falls
 * back to a default and every write does nothing.
 */
package com.samsung.android.companionservice.backuprestore.utils

import android.content.Context
import android.content.SharedPreferences

import com.google.android.gms.internal.wear_companion.zt
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.log.Log

object AutoBackupUtils {
    private const val TAG = " [BackupRestore] [AutoBackupUtils]"
    /**
     * State codes run from 0 to 4; only 1, 2 and 3 restart the one-hour window in
     * setAutoBackupState.
     */
    const val AUTO_BACKUP_STATE_NONE = 0
    const val AUTO_BACKUP_STATE_CHECKING_GEAR_READINESS = 1
    const val AUTO_BACKUP_STATE_GEAR_READY = 2
    const val AUTO_BACKUP_STATE_BACKUP_STARTED = 3
    const val AUTO_BACKUP_STATE_CANCEL_STARTED = 4

    const val AUTO_BACKUP_SCHEDULE = "_auto_backup_schedule"
    private var autoBackupState = AUTO_BACKUP_STATE_NONE
    /**
     * Wall-clock milliseconds at which a timed state was last set; 0 means no state has been
     * started.
     */
    private var autoBackupStartTime: Long = 0

    private fun getEditor(): SharedPreferences.Editor? {
        return getSharedPref()?.edit()
    }

    /**
     * Returns null when _COROUTINE.a_2.r gives null, and each caller then uses its own default.
     */
    private fun getSharedPref(): SharedPreferences? {
        val appContext = HMApplication.getAppContext()
        return _COROUTINE.a_2.r(appContext)?.getSharedPreferences(
            "bnr_common_shared_preference", Context.MODE_PRIVATE
        )
    }

    /**
     * Any value outside 0 to 4 maps to AUTO_BACKUP_STATE_UNKNOWN, so the result is for logs only.
     */
    fun autoBackupStateString(state: Int): String {
        return when (state) {
            AUTO_BACKUP_STATE_NONE -> "AUTO_BACKUP_STATE_NONE"
            AUTO_BACKUP_STATE_CHECKING_GEAR_READINESS -> "AUTO_BACKUP_STATE_CHECKING_GEAR_READINESS"
            AUTO_BACKUP_STATE_GEAR_READY -> "AUTO_BACKUP_STATE_GEAR_READY"
            AUTO_BACKUP_STATE_BACKUP_STARTED -> "AUTO_BACKUP_STATE_BACKUP_STARTED"
            AUTO_BACKUP_STATE_CANCEL_STARTED -> "AUTO_BACKUP_STATE_CANCEL_STARTED"
            else -> "AUTO_BACKUP_STATE_UNKNOWN"
        }
    }

    /**
     * These getters return the same values as the public constants above.
     */
    fun getAUTO_BACKUP_SCHEDULE(): String {
        return AUTO_BACKUP_SCHEDULE
    }

    fun getAUTO_BACKUP_STATE_BACKUP_STARTED(): Int {
        return AUTO_BACKUP_STATE_BACKUP_STARTED
    }

    fun getAUTO_BACKUP_STATE_CANCEL_STARTED(): Int {
        return AUTO_BACKUP_STATE_CANCEL_STARTED
    }

    fun getAUTO_BACKUP_STATE_CHECKING_GEAR_READINESS(): Int {
        return AUTO_BACKUP_STATE_CHECKING_GEAR_READINESS
    }

    fun getAUTO_BACKUP_STATE_GEAR_READY(): Int {
        return AUTO_BACKUP_STATE_GEAR_READY
    }

    fun getAUTO_BACKUP_STATE_NONE(): Int {
        return AUTO_BACKUP_STATE_NONE
    }

    fun getAutoBackupCompletionFailStatus(): Boolean{
        val strKey = BnRDeviceInfoUtils.getSelectedWatchUniqueKey()
        // A missing entry and missing preferences both read as false.
        val autoBackupCompletionStatus = getSharedPref()?.getBoolean(strKey + "auto_backup_completion_fail_status", false) ?: false
        MessageLog.logInfoFlag("getAutoBackupCompletionFailStatus - autoBackupCompletionStatus = ", TAG, autoBackupCompletionStatus)
        return autoBackupCompletionStatus }

    fun getAutoBackupFailCount(): Int{
        val strKey = BnRDeviceInfoUtils.getSelectedWatchUniqueKey()
        val autoBackupFailCount = getSharedPref()?.getInt(strKey + "auto_backup_fail_count", 0) ?: 0
        MessageLog.logInfoWithInt(autoBackupFailCount, "getAutoBackupFailCount - autoBackupFailCount = ", TAG)
        return autoBackupFailCount
    }

    /**
     * A non-NONE state is reset when more than ONE_HOUR has passed since it was stamped. For
     * example, a state started at 1,000,000 ms and read at 4,600,000 has 3,600,000 elapsed, which
     * is not above the limit, so it stays. Read at 4,600,001, it is reset.
     */
    fun getAutoBackupState(): Int {
        if (autoBackupState != AUTO_BACKUP_STATE_NONE) {
            val currentTime = System.currentTimeMillis()
            Log.i(TAG, "isAutoBackupInProgress() - autoBackupStartTime: $autoBackupStartTime, currTime: $currentTime")

            // If the wall clock was set back, the difference would be negative and never exceed
            // the limit, so this branch resets the state instead.
            if (currentTime < autoBackupStartTime) {
                resetAutoBackupState()
            } else if ((currentTime - autoBackupStartTime) > BNRCloudConst.ONE_HOUR) {
                resetAutoBackupState()
            }
        }

        return autoBackupState
    }

    /**
     * Returns true when preferences are unavailable, but false when they exist and hold no entry
     * for this device.
     */
    fun getAutoBackupSwitchValue(): Boolean{
        val key = ConnectionCompanionLinker.getUserLastSelectedDevice()
        val autoBackupSwitchStatus = getSharedPref()?.getBoolean(key + "auto_backup_switch_status", false)
        android.util.Log.i(TAG, "isAutoBackupSwitchOn <> " + (autoBackupSwitchStatus ?: "Null"))
        return autoBackupSwitchStatus ?: true
    }

    fun resetAutoBackupState() {
        Log.i(TAG, "resetAutoBackupState() called -----> ")
        autoBackupState = AUTO_BACKUP_STATE_NONE
        autoBackupStartTime = 0
    }

    fun setAutoBackupCompletionFailStatus(autoBackupCompletionStatus: Boolean){
        var strKey = BnRDeviceInfoUtils.getSelectedWatchUniqueKey()

        Log.i(TAG, "key = $strKey <> setAutoBackupCompletionFailStatus = $autoBackupCompletionStatus")
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following get sees the new value.
        getEditor()?.putBoolean(strKey + "auto_backup_completion_fail_status", autoBackupCompletionStatus)?.apply()
    }

    /**
     * Callers pass the new total; nothing here increments or bounds the count.
     */
    fun setAutoBackupFailCount(autoBackupFailCount: Int){
        var strKey = BnRDeviceInfoUtils.getSelectedWatchUniqueKey()
        androidx.constraintlayout.widget.a_2.v(autoBackupFailCount, "setAutoBackupFailCount = ", TAG)
        getEditor()?.putInt(strKey + "auto_backup_fail_count", autoBackupFailCount)?.apply()
    }

    /**
     * Moving through the three timed states keeps pushing the window forward. NONE and
     * CANCEL_STARTED keep the old start time. A CANCEL_STARTED set after a reset is measured from
     * 0 and is cleared on the next getAutoBackupState.
     */
    fun setAutoBackupState(state: Int) {
        autoBackupState = state

        if (state == AUTO_BACKUP_STATE_CHECKING_GEAR_READINESS ||
                state == AUTO_BACKUP_STATE_GEAR_READY ||
                state == AUTO_BACKUP_STATE_BACKUP_STARTED) {
            autoBackupStartTime = System.currentTimeMillis()
        }
    }

    fun setAutoBackupSwitchValue(isOn: Boolean) {
        // The key prefix comes from getCurrentWatchBTAddress, not from the selected-watch key used
        // for the fail count and status.
        val key = BnRDeviceInfoUtils.getCurrentWatchBTAddress()

        zt.y("setAutobackupSwitchStatus = ", TAG, isOn)
        getEditor()?.putBoolean(key + "auto_backup_switch_status", isOn)?.apply()
    }

}
