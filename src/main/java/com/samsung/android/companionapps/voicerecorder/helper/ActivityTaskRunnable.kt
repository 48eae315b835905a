package com.samsung.android.companionapps.voicerecorder.helper

import com.samsung.android.waterplugin.CompanionServiceClient

// Either sends the data to one watch through the channel client or writes a long-life log through the companion service (Binder call)
class ActivityTaskRunnable(
        private val event: String,
        private val value: String,
        private val detail: String,
        private val type: Int) : Runnable {

    /**
     * A type of SEND_EVENT (0) sends data to the node event names, on channel detail. Any other type writes a long-life log
     * instead.
     */
    override fun run() {
        if (type == SEND_EVENT) {
            VoiceRecorderChannelClient.mInstance.sendDataToNode(
                event, value, detail
            )
        } else {
            val esimService = CompanionServiceClient.instance.companionService
            // Throws if companionService is null.
            esimService!!.esimLongLifeLog(event, value, detail)
        }
    }

    companion object {
        private const val SEND_EVENT = 0
    }
}
