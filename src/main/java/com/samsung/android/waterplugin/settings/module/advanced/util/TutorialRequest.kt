/*
 * Asks the watch to open one tutorial page, but only after checking that it is connected and worn,
 * and reports the outcome to the user with a toast.
 */
package com.samsung.android.waterplugin.settings.module.advanced.util

import android.content.Context
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import com.samsung.android.waterplugin.ui.UIUtils

class TutorialRequest(
    val type: Tutorial
) {
    fun tryStartTutorial(context: Context, deviceId: String): Boolean {
        val client = CompanionServiceClient
        // Connection is checked before wearing state, so a disconnected watch gets the
        // disconnected message even if worn; both failure paths return false.
        return when {
            client.getConnectionStatus(deviceId).isConnected -> when {
                client.getWatchWearingState(deviceId) -> {
                    // True means the event was sent with the tutorial message's path and data, not
                    // that the page opened.
                    type.msg.let { SettingsDataManager.sendEventMessage(deviceId, it.uriPath, it.data) }
                    UIUtils.showToast(context, context.getString(R.string.check_your_gear))
                    true
                }

                else -> {
                    UIUtils.showToast(context, context.getString(R.string.put_on_your_watch_and_try_again))
                    false
                }
            }

            else -> {
                UIUtils.showToast(context, context.getString(R.string.esim_bt_disconnected_desc))
                false
            }
        }
    }
}
