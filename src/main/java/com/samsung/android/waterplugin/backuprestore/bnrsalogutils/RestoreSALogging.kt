/*
 * Logs restore screen events through SALogUtil, picking a screen id from the restore status
 * described above the up-button method. Three insertSALog overloads wrap SALogUtil directly. The
 * event methods build any custom dimension map, print each entry through the shared Log, then send
 * it.
 */
package com.samsung.android.waterplugin.backuprestore.bnrsalogutils

import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.plugin.sharedlib.log.Log
import com.samsung.android.waterplugin.utils.SALogUtil

class RestoreSALogging {
    private var TAG = " [BackupRestore] [RestoreSALogging]"

    fun insertSALog(screenId: String) {
        SALogUtil.insertSALog(screenId)
    }

    fun insertSALog(screenId: String, eventId: String, eventName: String) {
        SALogUtil.insertSALog(screenId, eventId, eventName)
    }

    fun insertSALog(screenId: String, eventId: String, eventName: String, customDimen: HashMap<String, String>) {
        SALogUtil.insertSALog(screenId, eventId, eventName, customDimen)
    }

    // Restore states: 7 = initial, 5 = in progress, otherwise completed
    fun sendSALogForSetUpButtonPressed(currentRestoreStatus: Int){
        // Statuses other than 7 and 5, unexpected ones included, log under BNR320.
        if (currentRestoreStatus == 7) {
            insertSALog("BnR300", "1000", "Up button")
        } else if (currentRestoreStatus == 5) {
            insertSALog("BNR310",
                        "1000",
                        "Up button")
        } else {
            insertSALog("BNR320", "1000", "Up button")
        }
    }

    fun sendSALogForRestoreButtonClicked(currentRestoreStatus: Int,selectedRestoreItemSize : Long, totalSelectedItems : Int){

        LogUtils.waterLogInfoInt(currentRestoreStatus,"restoreButtonClicked currentRestoreStatus = ",TAG)
        // Only status 5 sends the two-entry dimension map with the Stop event; all other statuses
        // log the Done event without it.
        if (currentRestoreStatus == 5) {
            val hashMapItemList = HashMap<String, String>()
            // Keys are fixed strings and each value is turned into text; for example, a size of
            // 2048 becomes "2048".
            hashMapItemList["Total item"] = selectedRestoreItemSize.toString()
            hashMapItemList["Restored item"] = totalSelectedItems.toString()
            for (key in hashMapItemList.keys) {
                Log.d(TAG, "Element at key $key : ${hashMapItemList[key]}")
            }
            insertSALog("BNR310",
                "BNR3101",
                "Stop", hashMapItemList)
        } else {
            insertSALog("BNR320", "BNR3202", "Done")
        }
    }

    fun setSALogForRestoreEvent(totalItem: Int?, selectedItem: Int?, selectedItemsStrings: String) {
        val hashMapItemList = HashMap<String, String>()
        // Null counts still produce an entry, because toString on a null Int? yields the text
        // "null", so the map always holds three keys.
        hashMapItemList["Total item"] = totalItem.toString()
        hashMapItemList["Selected item"] = selectedItem.toString()
        // Passed through unchanged, so the caller decides how the selected names are joined.
        hashMapItemList["App name"] = selectedItemsStrings
        for (key in hashMapItemList.keys) {
            Log.d(TAG, "Element at key $key : ${hashMapItemList[key]}")
        }
        insertSALog(
            "BnR300",
            "BNR3002",
            "Restore",
            hashMapItemList
        )
    }

    fun sendSALogForOnOptionsItemSelected(currentRestoreStatus: Int){

        // Same three-way split and event as sendSALogForSetUpButtonPressed, so both are reported
        // as "Up button".
        if (currentRestoreStatus == 7) {
            insertSALog("BnR300", "1000", "Up button")
        } else if (currentRestoreStatus == 5) {
            insertSALog("BNR310", "1000", "Up button")
        } else {
            insertSALog("BNR320", "1000", "Up button")
        }
    }
}
