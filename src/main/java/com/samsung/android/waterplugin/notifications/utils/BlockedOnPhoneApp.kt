/*
 * Analytics helpers for the blocked-on-phone apps page. Event and status identifiers are held as
 * LoggingInfo values and sent through sendLog, setStatusLog and SALogUtil, with PageId as the
 * screen id. Boolean flags are sent as "1" or "0" string parameters.
 */
package com.samsung.android.waterplugin.notifications.utils

import android.content.Context

import com.samsung.android.waterplugin.utils.SALogUtil

import java.util.HashMap

object BlockedOnPhoneApp {

   /**
    * Screen id used by every event and page log sent from this object.
    */
   const val PageId = "NOTIP106"

    object Event {
        val OpenPhoneAppSettings = LoggingInfo(
                "NOTIE0026",
                "Open phone app noti setting"
        )

        val AllowNotification = LoggingInfo(
                "NOTIE0027",
                "Notification allowed"
        )
    }

    object Status {
        val NoOfBlockedApp = LoggingInfo(
                "NOTIS1027",
                "Status_AppsWithInstance"
        )
    }

    /**
     * For example, isAllowed true sends the params {"Allowed": "1"}.
     */
    fun sendAllowNotificationLog(isAllowed: Boolean) {
        val params = HashMap<String, String>().apply {
            put("Allowed", if (isAllowed) "1" else "0")
        }
        sendLog(PageId, Event.AllowNotification, params)
    }

    fun sendBlockedOnPhoneLog() {
        SALogUtil.insertSALog(PageId)
    }

    /**
     * Sends the app's package and its deep sleep flag together as event parameters.
     */
    fun sendOpenPhoneAppSettings(packageName: String, deepSleep: Boolean) {
        val params = HashMap<String, String>().apply {
            put("App", packageName)
            put("DeepSleep", if (deepSleep) "1" else "0")
        }
        sendLog(PageId, Event.OpenPhoneAppSettings, params)
    }

    fun setNoOfBlockedAppStatusLog(context: Context, value: String) {
        // Only the status id is passed on; the description string is not sent.
        setStatusLog(context, Status.NoOfBlockedApp.id, value)
    }

}
