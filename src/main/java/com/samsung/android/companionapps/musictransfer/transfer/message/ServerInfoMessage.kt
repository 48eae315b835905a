/*
 * Holds one server-info message: a required msgId plus an optional type, device id, result, reason
 * and ServerInfoData payload, each null when absent; toString prints every field, payload
 * included.
 */
package com.samsung.android.companionapps.musictransfer.transfer.message

import androidx.annotation.Keep

@Keep
data class ServerInfoMessage(
    val msgId: String,
    val msgType: Int? = null,
    val deviceId: String? = null,
    val result: Int? = null,
    val reason: Int? = null,
    val data: ServerInfoData? = null
) {
    override fun toString(): String =
        "ServerInfoMessage(msgId=$msgId" +
            ", msgType=$msgType" +
            ", deviceId=$deviceId" +
            ", result=$result" +
            ", reason=$reason" +
            ", data=$data" +
            ")"
}
