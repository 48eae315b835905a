/*
 * Sends analytics logs for the show-phone-notifications-on-watch page. It records a page view
 * through SALogUtil and a setting-change event whose detail map holds the chosen option.
 */
package com.samsung.android.waterplugin.notifications.utils

import com.samsung.android.waterplugin.utils.SALogUtil

object ShowPhoneNotificationOnWatch {

    private const val PageId = "NOTIP101"

    object Event {
        val ShowPhoneNotiOnWatchSettingChanged =
            LoggingInfo("NOTIE1010", "Show phone noti on watch_setting changed")
    }

    fun sendShowPhoneNotiOnWatchLog() {
        SALogUtil.insertSALog(PageId)
    }

    fun sendShowPhoneNotiOnWatchSettingChangedLog(value: Boolean) {
        val detailLogSet = HashMap<String, String>()
        // true maps to "WhenPhoneNotInUse" and false to "EvenWhenPhoneInUse", stored under the
        // "Set" detail key.
        detailLogSet["Set"] =
            if (value) "WhenPhoneNotInUse" else "EvenWhenPhoneInUse"
        sendLog(PageId, Event.ShowPhoneNotiOnWatchSettingChanged, detailLogSet)
    }
}
