/*
 * Contract for message validators: handleMessageData reports whether incoming data counts as
 * changed, between start and stop for one node.
 */
package com.samsung.android.companionapps.mediacontrol.message

import org.json.JSONObject

interface SMediaMessageValidate{
    fun handleMessageData(data: JSONObject, isNodeOn: Boolean = false): Boolean
    fun updateMessageData(data: JSONObject, isNodeOn: Boolean = false){}

    fun start(nodeId: String, listener: SMediaMessageListener?)
    fun stop()
}
