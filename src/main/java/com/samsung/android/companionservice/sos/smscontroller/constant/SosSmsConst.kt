/*
 * Groups three compile-time string constants, named as an intent filter key and two intent extra
 * keys.
 */
package com.samsung.android.companionservice.sos.smscontroller.constant

object SosSmsConst {
    const val SMS_SENT_INTENT_FILTER_KEY = "com.samsung.android.waterplugin.sos.sms.sent.intent"
    const val INTENT_EXTRA_MESSAGE_KEY = "sos_sms_message_key"
    const val INTENT_EXTRA_FROM_NODE = "sos_sms_from_node"
}
