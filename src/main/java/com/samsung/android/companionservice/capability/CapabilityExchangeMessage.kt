/*
 * Builds the capability exchange message that describes this phone. The init block fills data with
 * string values read from SharedCommonUtils and Build when the object is constructed. msgId,
 * msgType, reason, result and data make up the message format. The context and btAddr are
 * constructor inputs marked @Transient. setDeviceNodeID must be called before deviceId is read, or
 * the lateinit access throws.
 */
package com.samsung.android.companionservice.capability

import android.content.Context
import android.os.Build

import com.samsung.android.companionservice.constant.MessageType
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class CapabilityExchangeMessage(@Transient val context: Context, @Transient val btAddr: String) {
    /**
     *  Start of message format
     */
    val msgId: String = MESSAGE_NAME
    /**
     * Starts as MessageType.EXCHANGE but stays writable, so a caller can send another type with
     * the same payload.
     */
    var msgType: Int = MessageType.EXCHANGE.value
    /**
     * reason and result can only be set inside this class, and nothing shown changes them, so both
     * stay 0.
     */
    var reason: Int = 0
        private set
    var result: Int = 0
        private set

    // Data
    val data: MutableMap<String, String>

    // NodeId
    lateinit var deviceId: String

    /**
     * Set a node id, that we can send message to the node.
     * @param nodeId
     */
    fun setDeviceNodeID(nodeId: String) {
        deviceId = nodeId
    }

    init {
        // Every value is stored as text through string templates: a width of 1080 becomes "1080"
        // and a false flag becomes "false". The "deviceBtName" key holds btAddr as given.
        data = mutableMapOf<String, String>(
            "deviceBtName" to btAddr,
            "screenWidth" to "${SharedCommonUtils.getScreenWidth(context)}",
            "screenHeight" to "${SharedCommonUtils.getScreenHeight(context)}",
            "deviceName" to SharedCommonUtils.getPhoneDeviceName(context),
            "modelNumber" to Build.MODEL,
            "vender" to Build.BRAND,
            "isTablet" to "${SharedCommonUtils.isTablet()}",
            "csc" to "${SharedCommonUtils.getCSC(context)}",
            "locale" to SharedCommonUtils.getLocale(context).toString(),
            "timezone" to SharedCommonUtils.currentTimeZone,
            "time" to "${SharedCommonUtils.currentTimeInMilliSecond}",
            "sepLiteDevice" to "${SharedCommonUtils.isSepLiteDevice(context)}"
        )
    }

    companion object {
        @Transient
        val MESSAGE_NAME: String = "feature_exchange"
    }
}
