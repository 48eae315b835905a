/*
 * Same fields as BaseMessage, plus an optional cmdId and ReceiveMessageData payload; every field
 * except msgId defaults to null.
 */
package com.samsung.android.companionapps.musictransfer.transfer.message

import androidx.annotation.Keep

@Keep
data class ReceiveMessage(
    val msgId: String,
    val msgType: Int? = null,
    val deviceId: String? = null,
    val result: Int? = null,
    val reason: Int? = null,
    val cmdId: String? = null,
    val data: ReceiveMessageData? = null,
)
