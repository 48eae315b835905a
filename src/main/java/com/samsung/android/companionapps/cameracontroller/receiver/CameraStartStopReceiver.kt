/*
 * Relays the camera app's broadcasts: an icon request is forwarded to the watch as a message on a
 * fixed path carrying the "state" extra, while camera start and stop update ProviderServiceImpl's
 * running flag and its without-restart support flag.
 */
package com.samsung.android.companionapps.cameracontroller.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.companionapps.cameracontroller.connections.ProviderServiceImpl
import com.samsung.android.companionapps.cameracontroller.constants.Debug
import com.samsung.android.companionapps.cameracontroller.interfaceconnection.CamCtrlMessageSender

class CameraStartStopReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        Debug.logi(Exception(), "")

        var action = intent.action
        Debug.logi(Exception(), "" + action)

        when (action) {
            "com.sec.android.app.camera.REQUEST_CONTROLLER_ICON" -> {
                Debug.logi(Exception(), "request controller icon")
                val state = intent.getStringExtra("state")
                CamCtrlMessageSender.sendMessage(context, "/camera_controller_ongoing_icon", state)
            }
            "com.sec.android.app.camera.ACTION_CAMERA_START" -> {
                ProviderServiceImpl.setIsCameraRunning(true)
                // A missing extra counts as false.
                ProviderServiceImpl.setIsSupportWithoutRestart(intent.getBooleanExtra("support_watch_without_restart", false))
            }
            "com.sec.android.app.camera.ACTION_CAMERA_STOP" -> {
                ProviderServiceImpl.setIsCameraRunning(false)
                // Stop always clears the support flag, so the next start must report it again.
                ProviderServiceImpl.setIsSupportWithoutRestart(false)
            }
        }
    }
}
