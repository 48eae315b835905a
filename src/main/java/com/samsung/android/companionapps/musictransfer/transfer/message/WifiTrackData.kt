/*
 * Wraps a single file name as a message payload. toString passes the name through EncodeUtils
 * instead of printing it raw.
 */
package com.samsung.android.companionapps.musictransfer.transfer.message

import androidx.annotation.Keep

import com.samsung.android.companionapps.musictransfer.basics.debug.EncodeUtils

@Keep
data class WifiTrackData(
    val filename: String,
) {
    override fun toString(): String = buildString {
        append("WifiTrackData(fileName=${EncodeUtils.getEncodedString(filename)}")
        append(")")
    }
}
