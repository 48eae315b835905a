/*
 * Holds the shared names for the OOBE Data Layer exchange: message paths, msgId values and the two
 * JSON field keys used by both the sender and the receiver.
 */
package com.samsung.android.companionservice.oobe.datalayer

object SetupWizardExchangeConst {

    const val OOBE_COMPLETE_PATH = "/w_module_sec_setupwizard/oobe_setup/complete"
    const val OOBE_FRP_PATH = "/w_module_sec_setupwizard/oobe_setup/frp"

    const val OOBE_COMPLETE_MESSAGE = "oobe_complete"
    const val OOBE_FRP_MESSAGE = "oobe_frp"
    /**
     * These two are JSON keys, not values; each message body is one JSON object that holds both.
     */
    const val DEVICE_ADDRESS = "deviceAddress"
    const val MESSAGE_ID = "msgId"
}
