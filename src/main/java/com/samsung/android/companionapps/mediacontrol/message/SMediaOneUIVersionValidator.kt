/*
 * Decides whether an incoming OneUI version message differs from the last message kept by the base
 * validator, comparing only the oneUIVersion string.
 */
package com.samsung.android.companionapps.mediacontrol.message

import android.util.Log
import org.json.JSONObject

private const val TAG = "smedia"
private const val logHeader = "SMediaOneUIVersionValidator."

class SMediaOneUIVersionValidator: SMediaMessageValidator() {

    override fun additionalDataChanged(previous: JSONObject, current: JSONObject, isNodeOn: Boolean): Boolean {
        // Compares the inherited lastMessage, not the previous parameter, with current; on a
        // change the result is whatever concludeAsValid returns.
        return if (baseDataChanged(lastMessage, current)) {
            concludeAsValid(current)
        }
        else {
            false
        }
    }

    override fun baseDataChanged(previous: JSONObject, current: JSONObject): Boolean {
        // A missing key reads as an empty string, so an absent key and "" count as equal.
        val equalsAll =
            previous.optString("oneUIVersion", "") == current.optString("oneUIVersion", "")
        if (!equalsAll) {
            Log.v(TAG, logHeader + "baseDataChanged(): ${!equalsAll}")
        }
        return !equalsAll
    }
}
