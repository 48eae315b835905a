/*
 * Handles a feature-list request by reading "requestId", "version" and an optional "feature" list.
 * It stores the node's call-log and message maximums and the companion version in
 * SaContactVersionFeatureManager, then answers with a response that echoes the version. The
 * reply's feature list is fixed and does not depend on what the request offered.
 */
package com.samsung.android.companionapps.contacts.command

import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaContactVersionFeatureManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Command to handle Feature List request.
 */
class FeatureListCommand(
    private val commandData: CommandData,
    private val nodeId: String,
    private val sendMessage: (String, String, Boolean) -> Unit
) : CommandInterface {

    companion object {
        private const val TAG = "FeatureListCommand"

        // Response message
        private const val RSP_FEATURE_LIST = "contacts-getfeature-rsp"

        // JSON keys specific to this command
        private const val FEATURE_MAX_LOG_COUNT = "callMaxCount"
        private const val FEATURE_MAX_MESSAGE_COUNT = "msgMaxCount"
        private const val RESULT = "result"
    }

    override fun execute() {
        SaContactB2LogUtil.i(TAG, "execute!")
        setFeatureList(commandData.message)
    }

    /**
     * Handle feature list request.
     * Parse feature info and send response.
     */
    private fun setFeatureList(message: String) {
        var sendMessageObj: JSONObject? = null
        var result: String
        try {
            SaContactB2LogUtil.i(TAG, "REQ_FEATURE_LIST : $message")
            val messageObj = JSONObject(message)
            val requestId = messageObj.getString("requestId")
            val feature = messageObj.optString("feature", "")
            val companionVersion = messageObj.getString("version")
            SaContactB2LogUtil.i(TAG, "companionVersion : $companionVersion")
            // These defaults stay when "feature" is empty or when no entry names the key.
            var callLogCount = 200
            var messageCount = 200
            if (feature.isNotEmpty()) {
                // The value's text is parsed as a JSON array, and later entries override earlier
                // ones, so [{"callMaxCount":50},{"callMaxCount":80,"msgMaxCount":30}] ends with 80
                // and 30. An entry that is not an object, or a count that is not numeric, throws
                // and aborts the whole request.
                val featureArray = JSONArray(feature)
                for (i in 0 until featureArray.length()) {
                    val featureObj = featureArray.getJSONObject(i)
                    if (featureObj.has(FEATURE_MAX_LOG_COUNT)) {
                        callLogCount = featureObj.getInt(FEATURE_MAX_LOG_COUNT)
                        SaContactB2LogUtil.i(TAG, "callLogCount : $callLogCount")
                    }
                    if (featureObj.has(FEATURE_MAX_MESSAGE_COUNT)) {
                        messageCount = featureObj.getInt(FEATURE_MAX_MESSAGE_COUNT)
                        SaContactB2LogUtil.i(TAG, "messageCount : $messageCount")
                    }
                }
            }
            SaContactVersionFeatureManager.setCallMaxCount(nodeId, callLogCount)
            SaContactVersionFeatureManager.setMessageMaxCount(nodeId, messageCount)
            SaContactVersionFeatureManager.setCompanionVersion(nodeId, companionVersion)

            // The response object exists only from here on, so any parse error above leaves it
            // null and no reply is sent; "failure" reaches the peer only if an error occurs after
            // this point.
            sendMessageObj = JSONObject()
            sendMessageObj.put("msgId", RSP_FEATURE_LIST)
            sendMessageObj.put("requestId", requestId)
            val feature1 = JSONObject()
            val featureArray1 = JSONArray()
            sendMessageObj.put("version", companionVersion)
            feature1.put("supportLog", true)
            featureArray1.put(feature1)
            sendMessageObj.put("feature", featureArray1)
            result = "success"
        } catch (e: JSONException) {
            e.printStackTrace()
            result = "failure"
        }
        if (sendMessageObj != null) {
            try {
                // result is added last so that it reflects whether the try block above completed.
                sendMessageObj.put(RESULT, result)
                sendMessage(nodeId, sendMessageObj.toString(), false)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
