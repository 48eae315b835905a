/*
 * Decides whether a JSON media message differs meaningfully from the previous one, keeping that
 * previous message in lastMessage. start binds a node and listener and resets the baseline to
 * defaultMessage. handleMessageData then checks, in order, an appId appearing or disappearing, a
 * change in app id, title or version, and the subclass hook additionalDataChanged. Any hit stores
 * the message through concludeAsValid and returns true.
 */
package com.samsung.android.companionapps.mediacontrol.message

import com.google.android.gms.internal.wear_companion.zt

import org.json.JSONObject

private const val TAG = "smedia"
private const val logHeader = "SMediaMessageValidator."

open class SMediaMessageValidator : SMediaMessageValidate {

    var nodeId: String = ""
    var resultListener: SMediaMessageListener? = null
    /**
     * Baseline for comparisons; it is replaced on every handleMessageData call, whether or not a
     * change was found.
     */
    var lastMessage: JSONObject = JSONObject()

    open fun baseDataChanged(previous: JSONObject, current: JSONObject): Boolean {
        return false
    }

    open fun additionalDataChanged(previous: JSONObject, current: JSONObject, isNodeOn: Boolean): Boolean {
        return false
    }

    private fun defaultDataChanged(preData: JSONObject, currentData: JSONObject): Boolean {
        val validChanged = preData.optString("appId", "") != currentData.optString("appId", "") ||
                preData.optString("appTitle", "") != currentData.optString("appTitle", "") ||
                preData.optString("appVersion", "") != currentData.optString("appVersion", "")

        if (validChanged) {
            zt.y("${logHeader}defaultDataChanged(): ", TAG, validChanged)
        }
        return validChanged
    }

    /**
     * True only on an empty-to-non-empty or non-empty-to-empty appId transition; both empty or
     * both set gives false, which leaves real app switches to defaultDataChanged.
     */
    private fun emptyOrFirstChange(preData: JSONObject, currentData: JSONObject): Boolean {
        val preHeader = preData.optString("appId", "")
        val currentHeader = currentData.optString("appId", "")
        val validChanged = if(preHeader.isEmpty()) {
            currentHeader.isNotEmpty()
        } else {
            currentHeader.isEmpty()
        }

        if(validChanged) {
            zt.y("${logHeader}firstOrEmptyChange(): ", TAG, validChanged)
        }
        return validChanged
    }

    /**
     * Subclasses override this to record extra state and must call through, since the change paths
     * in handleMessageData return without reaching the plain lastMessage assignment.
     */
    open fun concludeAsValid(data: JSONObject): Boolean {
        lastMessage = data
        return true
    }

    open fun defaultMessage(): JSONObject {
        val message = JSONObject()
        message.put("appId", "")
        message.put("appTitle", "")
        message.put("appVersion", "")
        return message
    }

    override fun start(nodeId: String, listener: SMediaMessageListener?) {
        this.nodeId = nodeId
        this.resultListener = listener
        // Resetting to defaultMessage makes the first message with an appId count as a change
        // through emptyOrFirstChange.
        this.lastMessage = defaultMessage() // do not cached from/for previous
    }

    override fun stop() {
        nodeId = ""
        resultListener = null
    }

    override fun handleMessageData(data: JSONObject, isNodeOn: Boolean): Boolean {
        if (emptyOrFirstChange(lastMessage, data)) {
            return concludeAsValid(data)
        }

        if (defaultDataChanged(lastMessage, data)) {
            return concludeAsValid(data)
        }

        if (additionalDataChanged(lastMessage, data, isNodeOn)) {
            return concludeAsValid(data)
        }

        // Unchanged data still becomes the new baseline, so later messages are compared with the
        // latest one received, not the last one accepted.
        lastMessage = data
        return false
    }
}
