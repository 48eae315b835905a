/*
 * Message envelope with a required msgId; the type, device id, result and reason fields are
 * optional and default to null.
 */
package com.samsung.android.companionapps.musictransfer.transfer.message

import androidx.annotation.Keep

@Keep
data class BaseMessage(
    val msgId: String,
    val msgType: Int? = null,
    val deviceId: String? = null,
    val result: Int? = null,
    val reason: Int? = null,
)
