/*
 * Rebuilds reject-message models from a file in the layout that RejectMsgBackupDataModel writes:
 * it reads the "rejectmsgList" array and converts each element with Gson.
 */
package com.samsung.android.companionapps.rejectmsg.bnr.smartswitch.model

import com.google.gson.Gson
import com.samsung.android.companionapps.rejectmsg.bnr.smartswitch.utils.RejectMsgFileUtils
import com.samsung.android.companionapps.rejectmsg.model.RejectMsgModel
import com.samsung.android.companionapps.rejectmsg.utils.RejectMsgLogger
import java.io.FileInputStream

class RejectMsgRestoreDataModel {

    companion object {
        private const val TAG = "RejectMsgRestoreDataModel"
    }

    /**
     * Never throws. Any exception, such as a missing file, a missing key or a bad element, is
     * logged, and the models parsed before the failure are returned, so one corrupt entry yields a
     * partial list rather than none. A null result from readIt gives an empty list.
     */
    fun getRejectMsgList(path: String): List<RejectMsgModel?> {

        val rejectMsgList = mutableListOf<RejectMsgModel>()

        try {
            FileInputStream(path).use { inputStream ->
                val js = RejectMsgFileUtils.readIt(inputStream)

                if (js != null) {
                    val jsonArray = js.getJSONArray("rejectmsgList")
                    RejectMsgLogger.e(TAG, "jsonArray.length() : ${jsonArray.length()} jsonArray value : $jsonArray")
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val data = Gson().fromJson(jsonObject.toString(), RejectMsgModel::class.java)
                        rejectMsgList.add(data)
                    }
                }
                return rejectMsgList
            }
        } catch (e: Exception) {
            RejectMsgLogger.e(TAG, "getException : " + e.message)
        }
        return rejectMsgList
    }

}
