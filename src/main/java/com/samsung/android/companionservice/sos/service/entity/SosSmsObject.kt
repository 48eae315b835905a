/*
 * Immutable value holding one SMS's receiver, receiving node, message key and text.
 */
package com.samsung.android.companionservice.sos.service.entity

data class SosSmsObject(
    val smsReceiver: String,
    val receiverNode: String,
    val messageKey: String,
    val textSms: String
)
