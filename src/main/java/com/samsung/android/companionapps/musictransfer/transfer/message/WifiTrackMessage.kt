package com.samsung.android.companionapps.musictransfer.transfer.message

import androidx.annotation.Keep

@Keep
data class WifiTrackMessage(
    val msgId: String,
    val msgType: Int? = null,
    val deviceId: String? = null,
    val result: Int? = null,
    val reason: Int? = null,
    val data: WifiTrackData? = null
) {
    /**
     * Fields are printed directly. Data uses WifiTrackData's own toString.
     */
    override fun toString(): String =
        "WifiTrackMessage(msgId=$msgId" +
            ", msgType=$msgType" +
            ", deviceId=$deviceId" +
            ", result=$result" +
            ", reason=$reason" +
            ", data=$data" +
            ")"
}
