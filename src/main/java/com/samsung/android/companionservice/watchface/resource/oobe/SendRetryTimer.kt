/*
 * Runs at most one 30-second retry timer per tag. When the timer expires, it reruns the stored
 * action while a shared count of three lasts. Calling start again for the same tag reuses the
 * existing entry, and only stop or clear cancels a timer and removes its entry.
 */
package com.samsung.android.companionservice.watchface.resource.oobe

import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceTimer

class SendRetryTimer {

    /**
     * An entry stays after its timer expires, so tryCount carries over across repeated starts.
     */
    private val sendRetryMap: LinkedHashMap<String, SendRetryStatus> = linkedMapOf()

    data class SendRetryStatus(
        var tag: String,
        var tryAction: () -> Unit,
        var timer: WatchFaceTimer? = null,
        var tryCount: Int = MAX_TO_RECEIVE_RESPONSE
    )

    fun clear() {
        sendRetryMap.values.forEach {
            it.timer?.cancel()
        }
        sendRetryMap.clear()
    }

    fun start(tag: String, block: () -> Unit) {
        val status = sendRetryMap[tag]
        WFLog.w(TAG, OOBE_TAG, "start $tag, $block, $status")
        if (status != null) { // cancel timer first
            status.timer?.cancel()
            status.timer = null
        }

        // An existing status keeps its original action and remaining count, so the new block is
        // used only for a new tag.
        val retryStatus = status ?: SendRetryStatus(tag, block)

        val watchFaceTimer = WatchFaceTimer()
        watchFaceTimer.start(RESPONSE_WAIT_TIMEOUT, object : WatchFaceTimer.OnTimerExpiredListener {
            override fun onTimerExpired() {
                WFLog.w(TAG, OOBE_TAG, "response timer expired $retryStatus")
                // With counts 3, 2 and 1 the action reruns; a later expiry finds 0 and does
                // nothing.
                if (retryStatus.tryCount > 0) {
                    WFLog.w(TAG, OOBE_TAG, "response timer expired again.!!")
                    retryStatus.tryAction()
                    retryStatus.tryCount--
                }
            }
        })
        retryStatus.timer = watchFaceTimer
        sendRetryMap[tag] = retryStatus
    }

    fun stop(tag: String) {
        WFLog.w(TAG, OOBE_TAG, "stop for $tag")
        sendRetryMap[tag]?.timer?.cancel()
        sendRetryMap.remove(tag)
    }

    companion object {
        const val CLOUD = "none"
        private const val RESPONSE_WAIT_TIMEOUT = 30 * 1000L
        private const val MAX_TO_RECEIVE_RESPONSE = 3
        const val OOBE_TAG = "[OOBE]_"
    }
}
