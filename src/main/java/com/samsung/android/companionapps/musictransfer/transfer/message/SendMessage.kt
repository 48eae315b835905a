package com.samsung.android.companionapps.musictransfer.transfer.message

import androidx.annotation.Keep

/**
 * Only msgId is required. The other fields stay null unless set.
 */
@Keep
data class SendMessage(
    val msgId: String,
    val msgType: Int? = null,
    val deviceId: String? = null,
    val result: Int? = null,
    val reason: Int? = null,
    val cmdId: String? = null,
    val data: SendMessageData? = null,
    val watchModel: Int = 6
)
