/*
 * Process-wide entry point that owns one SMediaController and forwards lifecycle, connection and
 * message events to it. start must run first, because until then the controller is null and every
 * forwarding call does nothing.
 */
package com.samsung.android.companionapps.mediacontrol

import android.content.Context
import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionapps.mediacontrol.mediasession.SMediaController

object SMediaCompanion {

    private var appContext: Context? = null
    private var mediaController: SMediaController? = null

    fun start(context: Context) {
        appContext = context
        // Each call builds a new controller and brings up the Bluetooth profile before starting
        // the controller.
        val controller = SMediaController(context)
        mediaController = controller
        controller.startBtProfile()
        controller.start()
    }

    fun stop() {
        // Shuts down in the reverse order of start. The controller reference is kept afterwards.
        mediaController?.apply {
            stop()
            stopBtProfile()
        }
    }

    fun onServiceInitialized() {
        mediaController?.apply { onServiceInitialized() }
    }

    fun onDeviceConnectionChanged(nodeId: String, btAddress: String, connected: Boolean) {
        mediaController?.apply { onDeviceConnectionStateChanged(nodeId, btAddress, connected) }
    }

    fun onMessageReceived(message: MessageEvent?) {
        mediaController?.apply { onMessageReceived(message) }
    }
}
