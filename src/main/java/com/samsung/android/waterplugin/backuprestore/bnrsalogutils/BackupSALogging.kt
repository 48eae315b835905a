/*
 * Sends usage log events for the backup screen through SALogUtil, choosing a screen id from the
 * backup state the caller passes. The class keeps no state beyond its log tag. Each method only
 * picks arguments for SALogUtil.insertSALog, so callers must pass the state codes listed on the
 * bottom-button method.
 */
package com.samsung.android.waterplugin.backuprestore.bnrsalogutils

import android.util.Log

import com.samsung.android.waterplugin.utils.SALogUtil

class BackupSALogging {
    private val TAG = " [BackupRestore] [BackupSALogging]"

    fun sendSALogForBackupDone() {
        SALogUtil.insertSALog("BNR220", "BNR2201", "Back up data done")
    }

    // Backup states: 6 = initial, 3 = in progress, 7 = completed
    fun sendSALogForBackupBottomButtonPressed(
        currentBackupState: Int,
        customDimen: HashMap<String, String>
    ) {
        // Any state other than 6, 3 or 7 falls through without logging, and only states 6 and 3
        // forward customDimen.
        when (currentBackupState) {
            6 -> {
                for (key in customDimen.keys) {
                    Log.d(TAG, "Element at key $key : ${customDimen[key]}")
                }
                SALogUtil.insertSALog("BNR200", "BNR2001", "Back up", customDimen)
            }

            3 -> {
                for (key in customDimen.keys) {
                    Log.d(TAG, "Element at key $key : ${customDimen[key]}")
                }
                SALogUtil.insertSALog("BNR210", "BNR2101", "Stop", customDimen)
            }

            7 -> {
                // The completed state logs without the custom dimensions, even though the caller
                // supplies them.
                SALogUtil.insertSALog("BNR220", "BNR2202", "Done")
            }
        }
    }

    fun sendSALogForSetUpButtonPressed(currentBackupState: Int) {
        when (currentBackupState) {
            6 -> {
                SALogUtil.insertSALog("BNR200", "1000", "Up button")
            }

            7 -> {
                SALogUtil.insertSALog("BNR220", "1000", "Up button")
            }

            else -> {
                // Every state other than 6 and 7, including unexpected codes such as 0, logs under
                // BNR210, the id the bottom-button method uses for state 3.
                SALogUtil.insertSALog("BNR210", "1000", "Up button")
            }
        }
    }

    fun sendSALogForOnOptionsItemSelected(currentBackupState: Int) {
        // Same three-way split as the up-button method, with BNR0006 as the event id.
        when (currentBackupState) {
            6 -> {
                SALogUtil.insertSALog("BNR200", "BNR0006", "More information")
            }

            7 -> {
                SALogUtil.insertSALog("BNR220", "BNR0006", "More information")
            }

            else -> {
                SALogUtil.insertSALog("BNR210", "BNR0006", "More information")
            }
        }
    }

    fun sendSALogForMovingBackupPage() {
        SALogUtil.insertSALog("BNR200")
    }

    fun sendSALogForCalculatingExpectedSize() {
        // Uses the insertSALog overload that takes a Long as its second argument instead of an
        // event-id string.
        SALogUtil.insertSALog("760", 7434L, "stop_backup_cal_size")
    }

}
