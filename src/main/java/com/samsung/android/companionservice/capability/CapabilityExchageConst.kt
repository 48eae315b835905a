/*
 * Holds the shared capability exchange constants: the handler id and event code used by
 * CapabilityEventHandler, and the message path and name the receiver matches.
 */
package com.samsung.android.companionservice.capability

class CapabilityExchageConst {
    enum class Event(@JvmField var message: Int) {
        CAPABILITY_EXCHANGE_DONE(1);
    }
    companion object {
        val CAPABILITY_EXCHANGE_EVENT_HANDLER_ID: Int = 3
        val MSG_TYPE_EXCHANGE_REQUEST: Int = 2
        val MSG_TYPE_RECEIVED_NEW_INFO_AFTER_FOTA: Int = 4
        internal val MESSAGE_PATH: String = "/wcs_extension/internal/feature"
        internal val MESSAGE_NAME: String = "feature_exchange"
    }
}
