package com.samsung.android.waterplugin.settings.util

import android.content.Context
import com.samsung.android.companionservice.settings.analytics.Event
import com.samsung.android.companionservice.settings.analytics.Status
import com.samsung.android.waterplugin.utils.SALogUtil
import java.util.HashMap

object SALogger {
    /** Insert SA Log for click event.
     *
     * @param pageId current page Id
     * @param event event log model
     * @param detail value or data. Available data type: string/boolean/map
     *
     * @see Event */
    fun log(pageId: String, event: Event, detail: Any? = null) {
        // Numbers and any other type are logged without a detail. A Map is copied into a HashMap.
        when (detail) {
            is String -> SALogUtil.insertSALog(pageId, event.eventId, event.eventName, detail)
            is Boolean -> SALogUtil.insertSALog(pageId, event.eventId, event.eventName, detail.toEventOnOff())
            is Map<*, *> -> SALogUtil.insertSALog(pageId, event.eventId, event.eventName, HashMap(detail.entries.associate { it.key.toString() to it.value.toString() }))
            else -> SALogUtil.insertSALog(pageId, event.eventId, event.eventName)
        }
    }

    /** Register PreferenceDetail data.
     *
     * @param context context. Recommended Application Context
     * @param status status model
     * @param detail status value or data. AvailableDataType: String/Number/Boolean
     *
     * @see Status */
    fun putStatus(context: Context, status: Status, detail: Any? = null) {
        val statusId = status.statusId
        // Null and unsupported types register nothing. Numbers are truncated to Long, so 2.7
        // becomes 2.
        when (detail) {
            is String -> SALogUtil.registerPrefDetailSALog(context, statusId, detail)
            is Boolean -> SALogUtil.registerPrefDetailSALog(context, statusId, detail.toStatusOnOff())
            is Number -> SALogUtil.registerPrefDetailSALog(context, statusId, detail.toLong())
        }
    }

    /**
     * Events encode off as "2", while statuses encode it as "0".
     */
    private fun Boolean.toEventOnOff() = if (this) "1" else "2"
    private fun Boolean.toStatusOnOff() = if (this) "1" else "0"
}
