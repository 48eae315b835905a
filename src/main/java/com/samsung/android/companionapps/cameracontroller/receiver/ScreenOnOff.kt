/*
 * Forwards screen-off, screen-on and shutdown broadcasts to ScreenOnOffWorker as one-time
 * WorkManager jobs, so the handling runs outside onReceive. The action string travels under the
 * "action" input key; any other action, or a null one, enqueues nothing.
 */
package com.samsung.android.companionapps.cameracontroller.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.samsung.android.companionapps.cameracontroller.constants.Debug

class ScreenOnOff : BroadcastReceiver() {

  init {
    Debug.logi(Exception(), "")
  }

  override fun onReceive(context: Context, intent: Intent) {
    val sendData = workDataOf("action" to (intent.action))
    val action = intent.action

    Debug.logi(Exception(), "onReceive : $action")

    action?.let {
      when (action) {
          Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON, Intent.ACTION_SHUTDOWN -> {

          val sbfrRequest = OneTimeWorkRequestBuilder<ScreenOnOffWorker>()
            .setInputData(sendData)
            .build()

          WorkManager.getInstance(context).enqueue(sbfrRequest)
        }
      }
    }
  }
}
