/*
 * Records status values and a page view for an app-details notifications screen. Three senders
 * pass a Status id and a string to setStatusLog with the caller's Context, and sendAppDetailsLog
 * hands PageId to SALogUtil.insertSALog.
 */
package com.samsung.android.waterplugin.notifications.utils

import android.content.Context
import com.samsung.android.waterplugin.utils.SALogUtil

object ManageNotificationAppDetails {
    const val PageId = "NOTIP105"
    fun sendAppInstanceLog(context: Context, value: String) {
        setStatusLog(
            context,
            Status.appWithInstance.id,
            value
        )
    }

    fun sendCustomStyleLog(context: Context, value: String) {
        setStatusLog(context, Status.customStyle.id, value)
    }

    fun sendPhoneAppStatusLog(context: Context, packageName: String, isOn: Boolean) {
        // The package and its state are joined with a comma, so package pkg switched off is stored
        // as pkg,Off.
        setStatusLog(
            context,
            Status.phoneAppStatus.id,
            "$packageName,${if (isOn) "On" else "Off"}"
        )
    }

    fun sendAppDetailsLog() {
        SALogUtil.insertSALog(PageId)
    }

    object Status {
        val customStyle = LoggingInfo("NOTIS1025", "Status_Set custom style")
        val appWithInstance = LoggingInfo("NOTIS1024", "Status_AppsWithInstance")
        val phoneAppStatus = LoggingInfo("NOTIS1026", "Status_Phone app")
    }
}
