package com.samsung.android.companionservice.capability

import android.content.Context
import com.samsung.android.companionservice.constant.MessageType

class ChinaDeltaMessage(@Transient val context: Context, @Transient val btAddr: String) {

    companion object {
        @Transient
        val MESSAGE_NAME = "china_delta"
    }

    /**
     * Reading this before setDeviceNodeID runs throws UninitializedPropertyAccessException.
     */
    lateinit var deviceId: String
    val msgId: String = MESSAGE_NAME
    var msgType: Int = MessageType.EXCHANGE.value
    var reason: Int = 0
        private set
    var result: Int = 0
        private set
    /**
     * cuDmAgree reads and writes this map, so the flag is serialized inside data and defaults to
     * false.
     */
    val data = mutableMapOf("cuDmAgree" to false)

    var cuDmAgree: Boolean
        get() = data["cuDmAgree"] ?: false
        set(setValue) {
            data["cuDmAgree"] = setValue
        }

    fun setDeviceNodeID(nodeId: String) {
        deviceId = nodeId
    }
}
