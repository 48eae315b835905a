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
     * A request about one track, carrying its file path: REQUEST_TRANSFER_TRACK asks the watch to
     * open the socket the track is sent over, CANCEL_TRANSFER_TRACK ends that request.
     */
    constructor(msgId: String, track: TrackInfo) : this(msgId, MSG_TYPE_GET, data = WifiTrackData(track.data))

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

    companion object {
        const val REQUEST_TRANSFER_TRACK = MSG_ID_WIFI_TRANSFER_TRACK_INFO
        const val CANCEL_TRANSFER_TRACK = MSG_ID_WIFI_TRANSFER_TRACK_FINISHED
    }
}
