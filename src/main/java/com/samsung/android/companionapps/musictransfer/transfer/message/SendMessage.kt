package com.samsung.android.companionapps.musictransfer.transfer.message

import androidx.annotation.Keep

/**
 * Only msgId is required. The other fields stay null unless set (and so stay out of the JSON).
 * target and title carry a watch-side operation's kind and name ("execute_operation"); exArg is a
 * sync request's argument ("syncData").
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
    val watchModel: Int = 6,
    val target: Int? = null,
    val title: String? = null,
    val exArg: String? = null
)
