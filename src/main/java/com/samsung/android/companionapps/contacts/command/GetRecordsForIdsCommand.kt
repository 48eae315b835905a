/*
 * Reads call log ids from the part of the request's msgId that follows a colon, and asks the logs
 * model loader to load records for them. The ids are passed on as that raw substring.
 */
package com.samsung.android.companionapps.contacts.command

import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.contacts.backend.SaContactB2LogsModelLoader
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import org.json.JSONObject

class GetRecordsForIdsCommand(private val commandData: CommandData, private val saLogsModelLoader: SaContactB2LogsModelLoader?) :
    CommandInterface {
    companion object {
        private const val TAG = "GetRecordsForIdsCommand"
    }

    override fun execute() {
        SaContactB2LogUtil.i(TAG, "execute!")
        getRecordsForIds()
    }

    private fun getRecordsForIds() {
        var logsIds = ""
        try {
            val requestJson = JSONObject(commandData.message)
            val msgId = requestJson.getString("msgId")
            // Log ids follow the ':' in the message id
            logsIds = msgId.split(":")[1]
            if (logsIds.isEmpty()) {
                SaContactB2LogUtil.i(TAG, "there is no log ids")
                return
            }
        } catch (exception: Exception) {
            LogHelper.logExceptionError("exception: ", TAG, exception)
            return
        }
        // Outside the try, so a null loader throws NullPointerException and the catch above does
        // not handle it.
        saLogsModelLoader!!.loadDataFromCallLogIds(logsIds)
    }
}
