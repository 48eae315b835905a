/*
 * Handles a backup-and-restore response command. It reads the msgId field from the command's JSON
 * message and passes it to BnrManager.sendRestoreResponse.
 */
package com.samsung.android.companionapps.contacts.command

import androidx.annotation.VisibleForTesting
import com.samsung.android.companionapps.contacts.bnr.BnrManager
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import org.json.JSONObject

class BnrResponseCommand(private val commandData: CommandData) : CommandInterface {
    companion object {
        private const val TAG = "BnrResponseCommand"
    }

    override fun execute() {
        SaContactB2LogUtil.i(TAG, "execute: " + commandData.message)
        // Any Throwable, including a JSONException from getRequestId, is caught and logged, so it
        // does not leave execute.
        try {
            BnrManager.sendRestoreResponse(getRequestId())
        } catch (e: Throwable) {
            SaContactB2LogUtil.e(TAG, "delete file error : " + e.message)
        }
    }

    @VisibleForTesting
    fun getRequestId(): String {
        val msgJson = JSONObject(commandData.message)
        return msgJson.getString("msgId")
    }

}
