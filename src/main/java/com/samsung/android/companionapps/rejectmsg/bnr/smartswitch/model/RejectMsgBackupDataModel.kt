/*
 * Turns a list of reject-message models into JSON text and writes it to a file path, reporting the
 * outcome as a Boolean. createBackupDBJsonFile is the public entry point: it builds the JSON
 * object first, then hands it to saveJsonFile.
 */
package com.samsung.android.companionapps.rejectmsg.bnr.smartswitch.model

import com.google.gson.Gson
import com.samsung.android.companionapps.rejectmsg.model.RejectMsgModel
import com.samsung.android.companionapps.rejectmsg.utils.RejectMsgLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.FileWriter
import java.io.IOException

class RejectMsgBackupDataModel {

    companion object {
        private const val TAG = "RejectMsgBackupDataModel"
    }

    /**
     * Gson renders the list as a JSON array string, which is parsed again into a JSONArray so it
     * can sit under the "rejectmsgList" key that RejectMsgRestoreDataModel reads back. If that
     * parse throws, the returned object is empty, so the file is still written but holds no list.
     */
    private fun getRejectMsgJson(
        rejectMsgList: List<RejectMsgModel?>
    ): JSONObject {

        val jsonObject = JSONObject()

        RejectMsgLogger.d(TAG,"rejectMsgBackupSize :"+rejectMsgList.size)
        try {
            val data = Gson().toJson(rejectMsgList)
            jsonObject.put("rejectmsgList",JSONArray(data))

        } catch (e: JSONException) {
            RejectMsgLogger.e(TAG, "fail to createJsonFile :" + e.message)
        }
        return jsonObject
    }

    /**
     * Returns true only when the write completes without an IOException; use closes the writer on
     * both paths.
     */
    private fun saveJsonFile(path: String, json: JSONObject): Boolean {
        return try {
            FileWriter(path).use { file ->
                file.write(json.toString())
                RejectMsgLogger.d(TAG, "success to saveJsonFile :" + json)
                file.flush()
                true
            }
        } catch (e: IOException) {
            RejectMsgLogger.e(TAG, "fail to saveJsonFile :" + e.message)
            false
        }
    }

    fun createBackupDBJsonFile(
        path: String,
        rejectMsgList: List<RejectMsgModel?>,
    ): Boolean {
        val jsonObject = getRejectMsgJson(rejectMsgList)
        return saveJsonFile(path, jsonObject)
    }
}
