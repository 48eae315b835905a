/*
 * Relays character watch face events to a remote event listener and to the resource messenger. A
 * listener callback runs only after setEventListener has supplied a listener and
 * setWatchConnected(true) has been called; otherwise it is skipped. Avatar updates and optimized
 * stickers still reach the messenger. Exceptions inside the guarded blocks are logged rather than
 * rethrown.
 */
package com.samsung.android.companionservice.watchface.characterwatchface

import com.samsung.android.companionservice.aidl.watchface.characterwatchface.ICharacterWatchFaceEventListener
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.resource.WatchFaceResourceMessenger
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.getTAG

internal class CharacterWatchFaceListenerImpl(
    private val resourceMessenger: WatchFaceResourceMessenger
) : CharacterWatchFaceListener {
    companion object {
        const val TAG = "CharacterWatchFaceListenerImpl"
        private const val CUS_TAG = "[CUS]_"
    }

    /**
     * Forwarding needs both this and watchConnected to be set, and each is changed only by its own
     * setter.
     */
    private var eventListener: ICharacterWatchFaceEventListener? = null
    private var watchConnected = false

    override fun onAREmojiAvatarListChanged() {
        try {
            if (watchConnected && eventListener != null)
                eventListener!!.onArEmojiAvatarListChanged()
        } catch (e: Exception) {
            WFLog.e(
                getTAG(), CUS_TAG,
                "onArEmojiAvatarListChanged : e= $e"
            )
        }
        return
    }

    override fun onAREmojiAvatarUpdated(stickerId: String) {
        try {
            // This call sits in the same try as the messenger update, so an exception here skips
            // that update.
            if (watchConnected && eventListener != null) eventListener!!.onArEmojiAvatarUpdated(
                stickerId
            )
            // Runs even when the watch is disconnected or no listener is set.
            resourceMessenger.setAvatarDataUpdated(stickerId)
        } catch (e: Exception) {
            WFLog.e(
                getTAG(), CUS_TAG,
                "onArEmojiAvatarUpdated : e= $e"
            )
        }
        return
    }

    override fun onReceiveBindingFailed() {
        WFLog.e(
            getTAG(), CUS_TAG,
            "onAremojiBindingFailed"
        )
        try {
            if (watchConnected && eventListener != null) eventListener!!.onAremojiBindingFailed()
        } catch (e: Exception) {
            WFLog.e(
                getTAG(), CUS_TAG,
                "onAremojiBindingFailed : e= $e"
            )
        }
        return
    }

    override fun onReceiveOptimizedSticker(packageId: String, result: Boolean) {
        WFLog.e(
            getTAG(), CUS_TAG,
            "onReceiveOptimizedSticker $packageId $result"
        )
        // Runs whether result is true or false. It is outside any try block, so an exception from
        // the messenger reaches the caller.
        resourceMessenger.sendOptimizedArEmojiData(packageId)
        return
    }

    override fun onReceiveThumbNailImageAdded(packageId: String, result: Boolean) {
    }

    /**
     * Passing null stops listener callbacks until another listener is set.
     */
    fun setEventListener(eventListener: ICharacterWatchFaceEventListener?) {
        WFLog.d(getTAG(), "setEventListener $eventListener")
        this.eventListener = eventListener
    }

    fun setWatchConnected(connected: Boolean) {
        LogHelper.logBoolean("setWatchConnected ", getTAG(), connected)
        watchConnected = connected
    }
}
