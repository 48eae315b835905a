/*
 * Forwards a volume message whenever it differs in any way from the last stored one.
 * baseDataChanged compares the whole serialized JSON, and additionalDataChanged accepts the
 * message through concludeAsValid on any difference.
 */
package com.samsung.android.companionapps.mediacontrol.message

import android.util.Log
import org.json.JSONObject

private const val TAG = "smedia"

private const val logHeader = "SMediaVolumeValidator."

class SMediaVolumeValidator: SMediaMessageValidator() {
    override fun additionalDataChanged(previous: JSONObject, current: JSONObject, isNodeOn: Boolean): Boolean {
        // previous is ignored; the comparison is always against lastMessage.
        if (baseDataChanged(lastMessage, current)) {
            return concludeAsValid(current)
        }

        return false
    }

    override fun baseDataChanged(previous: JSONObject, current: JSONObject): Boolean {
        // Any differing value, or a key added or removed, counts as a change.
        val result = previous.toString() == current.toString()
        if (!result) {
            Log.i(TAG, "${logHeader}baseDataChanged(): ${!result}")
        }
        return !result
    }

    override fun defaultMessage(): JSONObject {
        // Adds an empty value for each volume-related key to the base default object.
        return super.defaultMessage().also {
            it.apply {
                val defaultValue = this.also {
                    it.put("playbackType", "")
                    it.put("volume", "")
                    it.put("headsetConnected", "")
                    it.put("btOutput", "")
                    it.put("maxVolume", "")
                    it.put("warningVolume", "")
                    it.put("dndModeOn", "")
                    it.put("muteAllSoundsOn", "")
                }
            }
        }
    }
}
