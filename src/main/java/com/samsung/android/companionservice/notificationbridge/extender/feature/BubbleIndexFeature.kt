/*
 * Copies a chat bubble index from notification extras into the caller's byteArrays map.
 * extractData passes the extras to addByteArrayFeatures, which checks each key in byteFeatures in
 * order. It stores the key's string value as bytes under "bubble_index".
 */
package com.samsung.android.companionservice.notificationbridge.extender.feature

import android.app.Notification
import android.os.Bundle

import com.samsung.android.companionservice.notificationbridge.log.NBLog

object BubbleIndexFeature {

    /**
     * Checked in this order. Both keys write the same output entry, so when both hold strings the
     * "line.chat.id" value overwrites the "mIndex" one.
     */
    private val byteFeatures = arrayOf("mIndex", "line.chat.id")

    private const val EXTRA_BUBBLE_INDEX = "bubble_index"
    private const val KAKAOTALK_INDEX = "mIndex"
    private const val NAVER_LINE_INDEX = "line.chat.id"
    private const val TAG = "BubbleIndexFeature"

    private fun addByteArrayFeatures(
        extras: Bundle,
        byteArrays: MutableMap<String, ByteArray>
    ) {
        for (key in byteFeatures) {
            if (extras.containsKey(key)) {
                // A key that is present but holds a null or non-String value gives null here and
                // adds nothing.
                extras.getString(key)?.let {
                    if (key == KAKAOTALK_INDEX || key == NAVER_LINE_INDEX) {
                        NBLog.d2(TAG, "addByteArrayFeatures", "added : $key")
                        byteArrays.put(EXTRA_BUBBLE_INDEX, it.toByteArray())
                    } else {
                        NBLog.d2(TAG, "addByteArrayFeatures", "unexpected item : $key")
                    }
                }
            }
        }
    }

    fun extractData(
        notification: Notification,
        byteArrays: MutableMap<String, ByteArray>
    ) {
        val extras = notification.extras
        addByteArrayFeatures(extras, byteArrays)
    }
}
