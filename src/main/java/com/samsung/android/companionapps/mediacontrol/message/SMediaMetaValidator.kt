/*
 * Extends the generic validator for track metadata messages, adding checks on media id, title,
 * artist, album, duration and album art. Besides lastMessage it tracks lastDuration and
 * lastAlbumArt. These change only when a message is accepted through concludeAsValid, so they hold
 * the last accepted values while lastMessage holds the latest received one. start resets both
 * before any message is handled.
 */
package com.samsung.android.companionapps.mediacontrol.message

import android.util.Log

import com.google.android.gms.internal.wear_companion.zt

import org.json.JSONObject

private const val TAG = "smedia"
private const val defaultDuration = 0L
private const val logHeader = "SMediaMetadataValidator."

class SMediaMetaValidator: SMediaMessageValidator() {

    private var lastDuration = defaultDuration
    private var lastAlbumArt = ""

    /**
     * An empty duration maps to 0; any other text goes through toLong, which throws
     * NumberFormatException if it is not a whole number.
     */
    private fun readDurationValue(duration: String): Long =
        if(duration.isEmpty()) defaultDuration
        else duration.toLong()

    /**
     * Duration is compared only while isNodeOn is true, and against the last accepted duration, so
     * a change that arrives while the node is off is caught by the first message after it is on.
     */
    private fun durationChanged(isNodeOn: Boolean, preDuration: Long, currentData: JSONObject): Boolean {
        if (!isNodeOn) return false // bypass if the node is not on.

        val currentDuration = currentData.optString("duration", "")
        val currentDurationValue = readDurationValue(currentDuration)
        val changed = preDuration != currentDurationValue
        if (changed) {
            Log.i(TAG,
                "${logHeader}durationChanged(): [$preDuration] -> [$currentDurationValue] - $changed"
            )
        }
        return changed
    }

    private fun validAlbumArtChanged(currentData: JSONObject): Boolean {
        val preAlbumArt = lastMessage.optString("albumArt", "")
        val currentAlbumArt = currentData.optString("albumArt", "")
        // An empty incoming art never counts as a change. When the previous message had no art,
        // the comparison uses lastAlbumArt instead: after art "A" is accepted, a message with ""
        // is not a change, and a later "A" is not a change either, since it matches lastAlbumArt.
        val changed = if (currentAlbumArt.isEmpty()) false
        else if (preAlbumArt.isEmpty()) lastAlbumArt != currentAlbumArt
        else preAlbumArt != currentAlbumArt

        if (changed) {
            zt.y("${logHeader}validAlbumArtChanged(): ", TAG, changed)
        }
        return changed
    }

    override fun baseDataChanged(previous: JSONObject, current: JSONObject): Boolean {
        val changed = previous.optString("mediaId", "") != current.optString("mediaId", "") ||
                previous.optString("title", "") != current.optString("title", "") ||
                previous.optString("artist", "") != current.optString("artist", "") ||
                previous.optString("album", "") != current.optString("album", "")

        if (changed) {
            zt.y("${logHeader}baseDataChanged(): ", TAG, changed)
        }
        return changed
    }

    /**
     * Metadata fields are compared against lastMessage rather than the previous argument, then
     * duration and album art are checked in that order.
     */
    override fun additionalDataChanged(previous: JSONObject, current: JSONObject, isNodeOn: Boolean): Boolean {
        if (baseDataChanged(lastMessage, current)) {
            return concludeAsValid(current)
        }

        if (durationChanged(isNodeOn, lastDuration, current)) {
            return concludeAsValid(current)
        }

        if (validAlbumArtChanged(current)) {
            return concludeAsValid(current)
        }

        return false
    }

    override fun defaultMessage(): JSONObject {
        val baseMessage = super.defaultMessage()
        baseMessage.put("mediaId", "")
        baseMessage.put("title", "")
        baseMessage.put("artist", "")
        baseMessage.put("album", "")
        baseMessage.put("duration", "")
        baseMessage.put("albumArt", "")

        return baseMessage
    }

    /**
     * The duration and art are recorded before delegating, so the next durationChanged and
     * validAlbumArtChanged calls measure against this accepted message.
     */
    override fun concludeAsValid(data: JSONObject): Boolean {
        val duration = data.optString("duration", "")
        lastDuration = readDurationValue(duration)

        lastAlbumArt = data.optString("albumArt", "")

        return super.concludeAsValid(data)
    }

    override fun start(nodeId: String, listener: SMediaMessageListener?) {
        super.start(nodeId, listener)

        lastDuration = defaultDuration
        lastAlbumArt = ""
    }
}
