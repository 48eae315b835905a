/*
 * Builds a JSON message carrying the companion version and a feature list with a single entry that
 * sets "supportLog", and pushes it to one node through the injected sendMessage callback. execute
 * only delegates to sendFeatureList, which assembles the object, stamps a "success" or "failure"
 * result, and compares the string's hash with the hash stored for this node by
 * SaSkippedContactsUtil. The message is sent, and the new hash stored, only when the two differ,
 * so repeated runs with unchanged content send nothing.
 */
package com.samsung.android.companionapps.contacts.command

import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaSkippedContactsUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FeatureListPushCommand(
    private val nodeId: String,
    private val sendMessage: (destinationNodeId: String, message: String, prioritize: Boolean) -> Unit
) : CommandInterface {
    companion object {
        private const val TAG = "FeatureListPushCommand"
        private const val PUSH_FEATURE_LIST = "contacts-getfeature-push"
        private const val COMPANION_VERSION = "2.09"
    }

    override fun execute() {
        SaContactB2LogUtil.i(TAG, "execute!")
        sendFeatureList()
    }

    private fun sendFeatureList() {
        // Declared outside the try so the second block can still attach a "failure" result when a
        // put fails after construction; it stays null only if the constructor itself throws.
        var jsonObject: JSONObject? = null
        var result: String
        try {
            jsonObject = JSONObject()
            jsonObject.put("msgId", PUSH_FEATURE_LIST)
            val jsonTmp = JSONObject()
            val feature = JSONArray()
            jsonObject.put("version", COMPANION_VERSION)
            jsonTmp.put("supportLog", true)
            feature.put(jsonTmp)
            jsonObject.put("feature", feature)
            // Reached only when every put above succeeded.
            result = "success"
        } catch (e: JSONException) {
            e.printStackTrace()
            result = "failure"
        }

        if (jsonObject != null) {
            try {
                jsonObject.put("result", result)
                val feature = jsonObject.toString()
                // Skip sending when the feature list is unchanged for this node
                if (feature.hashCode() == SaSkippedContactsUtil.getFeatureListHash(nodeId)) {
                    SaContactB2LogUtil.i(TAG, "feature is not changed")
                    return
                }
                // Sent with prioritize false.
                sendMessage(nodeId, feature, false)
                // The hash is stored only after sendMessage returns, so if the send throws, the
                // hash stays unchanged and the next run compares against the old value.
                SaSkippedContactsUtil.setFeatureListHash(nodeId, feature.hashCode())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
