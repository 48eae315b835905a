/*
 * Logs delete-backup screen events through SALogUtil, mapping a status code from the caller onto
 * one of three screen ids. The class holds only the status constants it compares against, and the
 * status methods route through its thin insertSALog wrappers.
 */
package com.samsung.android.waterplugin.backuprestore.bnrsalogutils

import com.samsung.android.waterplugin.utils.SALogUtil

import org.json.JSONArray

class DeleteBackupSALogging {
    /**
     * Codes 0, 1 and 3 are the only ones matched. Any other value, such as 2, makes the set-up and
     * bottom-bar methods log nothing.
     */
    private var STATUS_NONE = 0
    private val STATUS_DELETE_INITIATED = 1
    private val STATUS_DELETE_FINISHED = 3
    fun insertSALog(screenId: String) {
        SALogUtil.insertSALog(screenId)
    }

    fun insertSALog(screenId: String, eventId: String, eventName: String) {
        SALogUtil.insertSALog(screenId, eventId, eventName)
    }

    fun sendSALogForSetUpButtonPressed(currentStatus: Int)
    {
        if (currentStatus == STATUS_NONE)
        {
            // Each matched status logs the screen view first, then the up-button event.
            insertSALog("BNR400")
            insertSALog("BNR400", "1000", "Up button")
        }
        else if (currentStatus == STATUS_DELETE_INITIATED)
        {
            insertSALog("BNR410")
            insertSALog("BNR410", "1000", "Up button")
        }
        else if (currentStatus == STATUS_DELETE_FINISHED)
        {
            insertSALog("BNR420")
            insertSALog("BNR420", "1000", "Up button")
        }
    }

    fun sendSALogForOnOptionsItemSelected(currentStatus: Int)
    {
        // Only the finished status gets BNR420; every other code, unmatched ones included, logs
        // under BNR400.
        if (currentStatus == STATUS_DELETE_FINISHED)
            insertSALog("BNR420", "BNR0006", "More information")
        else
            insertSALog("BNR400", "BNR0006", "More information")
    }

    fun sendSALogForUpdateBottomBarText(currentStatus: Int)
    {
        if (currentStatus == STATUS_NONE)
        {
            insertSALog("BNR400")
        }
        else if (currentStatus == STATUS_DELETE_INITIATED)
        {
            insertSALog("BNR410")
        }
        else if (currentStatus == STATUS_DELETE_FINISHED)
        {
            insertSALog("BNR420")
        }
    }

    fun sendSALogForProcessDelete(jsonSelectedDevices: JSONArray) {
        // The fourth argument is the number of selected devices as text; for example, three array
        // entries give "3".
        SALogUtil.insertSALog("BNR400", "BNR4001", "Delete",
            jsonSelectedDevices.length().toString())
    }
}
