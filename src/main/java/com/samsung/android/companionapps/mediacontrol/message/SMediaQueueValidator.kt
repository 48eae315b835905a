/*
 * Decides whether an incoming queue message differs from the last message kept by the base
 * validator. It checks the queue title and count first, then the full queue array. It also
 * supplies a default message with empty queue fields.
 */
package com.samsung.android.companionapps.mediacontrol.message

import android.util.Log
import org.json.JSONArray
import org.json.JSONObject

private const val TAG = "smedia"
private const val logHeader = "SMediaQueueValidator."

class SMediaQueueValidator: SMediaMessageValidator() {

    private fun queueListChanged(previousMessage: JSONObject, currentMessage: JSONObject): Boolean {
        // Arrays are compared by their JSON text, so order matters: [a,b] and [b,a] differ. When
        // both arrays are missing, null equals null and the queue counts as unchanged.
        return (previousMessage.optJSONArray("queue")?.toString() != currentMessage.optJSONArray(
            "queue"
        )?.toString())
            .also {
                if (it) {
                    Log.v(TAG, logHeader + "queueListChanged(): $it")
                }
            }
    }

    override fun additionalDataChanged(previous: JSONObject, current: JSONObject, isNodeOn: Boolean): Boolean {
        // Checked against the inherited lastMessage rather than previous; either kind of change
        // returns what concludeAsValid returns.
        return if (baseDataChanged(lastMessage, current)) {
            concludeAsValid(current)
        }
        else if (queueListChanged(lastMessage, current)) {
            concludeAsValid(current)
        }
        else {
            false
        }
    }

    override fun baseDataChanged(previous: JSONObject, current: JSONObject): Boolean {
        // Both fields are read as strings, with "" for missing keys, so a numeric count of 3 and
        // the string "3" compare equal.
        val equalsAll =
            previous.optString("queueTitle", "") == current.optString("queueTitle", "") &&
            previous.optString("queueCount", "") == current.optString("queueCount", "")
        if (!equalsAll) {
            Log.v(TAG, logHeader + "baseDataChanged(): ${!equalsAll}")
        }
        return !equalsAll
    }

    override fun defaultMessage(): JSONObject {
        // The queue keys go into the base default message, which is returned.
        return super.defaultMessage().apply {
            put("queueTitle", "")
            put("queueCount", "")
            put("queue", JSONArray())
        }
    }
}
