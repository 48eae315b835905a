/*
 * Validates audio output messages by accepting every one: the change check always reports true, so
 * each current message goes to concludeAsValid and its result is returned.
 */
package com.samsung.android.companionapps.mediacontrol.message

import org.json.JSONObject

private const val TAG = "smedia"
private const val logHeader = "SMediaAudioOutputValidator."

internal class SMediaAudioOutputValidator: SMediaMessageValidator() {
    override fun additionalDataChanged(previous: JSONObject, current: JSONObject, isNodeOn: Boolean):Boolean {
        // Send all messages.
        return baseDataChanged(lastMessage, current).let { if (it) concludeAsValid(current) else it }
    }

    /**
     * Reports a change for any pair, so nothing is filtered.
     */
    override fun baseDataChanged(previous: JSONObject, current: JSONObject):Boolean {
        return true
    }
}
