/*
 * Builds the JSON messages exchanged between phone and watch during backup and restore. It also
 * holds the selected watch node, its connection state and an OOBE-restore flag as shared mutable
 * state that callers set and read. isMatchingWithSelectedWatchNode compares an incoming node
 * against selectedWatchNode, which must be set first or every check returns false.
 */
package com.samsung.android.companionservice.backuprestore.utils

import android.util.Log
import com.google.android.libraries.wear.companion.watch.ConnectionState
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object BnRMessageUtils {

    private const val TAG =  " [BackupRestore] [BnRMessageUtils]"

    var selectedWatchNode : String? = null
    var selectedWatchConnectionState: ConnectionState? = null
    var isOOBERestoreInProgress = false

    // This method provides an agreed format of message object between phone and watch
    fun getMessageRequestObject(msgId : String, msgType : Int, deviceId: String, result : Int, reason : Int, data: JSONArray): JSONObject {
        val requestMsgObject = JSONObject()
        requestMsgObject.put("msgId", msgId)
        requestMsgObject.put("msgType", msgType)
        requestMsgObject.put("nodeId", deviceId)
        // Concatenates deviceId with the current epoch milliseconds. For example, deviceId "abc"
        // at 12345 ms gives "abc12345"; nodeId carries the same deviceId.
        requestMsgObject.put("requestId", deviceId + System.currentTimeMillis())
        requestMsgObject.put("result", result)
        requestMsgObject.put("reason", reason)
        requestMsgObject.put("data", data)
        Log.i(TAG, "Message Request Object: $requestMsgObject")
        return requestMsgObject
    }

    // Utils api to convert the backup items to json
    fun convertBackupItemsToJSON(itemName: String,
                                 lastBackupTimeStamp: Long,
                                 percentage: Long,
                                 status: String,
                                 backupSize: Long,
                                 result: String) : JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("item", itemName)
            jsonObject.put("timestamp", lastBackupTimeStamp)
            jsonObject.put("percentage", percentage)
            jsonObject.put("status", status)
            jsonObject.put("size", backupSize)
            jsonObject.put("result", result)
        } catch (e : JSONException) {
            // On a JSONException the partly filled object is still returned, holding only the keys
            // put before the failure.
            e.printStackTrace()
        }
        Log.i(TAG, "$jsonObject")
        return jsonObject
    }

    // this api return true if watch node matches with the given node
    fun isMatchingWithSelectedWatchNode(currentNode : String?) : Boolean {

        // Returns false when either node is null. Otherwise it returns true only on exact,
        // case-sensitive string equality.
        if (selectedWatchNode == null)
        {
            Log.i(TAG, "Selected Watch Node is null!!")
            return false
        }

        Log.d(TAG, "Selected Watch Node: $selectedWatchNode")

        if (currentNode == null)
        {
            Log.i(TAG, "Current Node is null!!")
            return false
        }

        Log.i(TAG, "Current Node: $currentNode")

        if (currentNode == selectedWatchNode) {
            return true
        }
        return false
    }
}
