/*
 * Formats Wearable data events and data items as one debug log line each; nothing is stored or
 * passed on. onDataChanged and onNodeMigrated both build on the item formatter, which prints the
 * item URI followed by its data map as a Bundle.
 */
package com.samsung.android.companionservice.settings.dataitemmonitor

import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataItem
import com.samsung.android.companionservice.settings.util.dataMap
import com.samsung.android.companionservice.settings.util.getDataMap

object DataItemMonitor {

    /**
     * TYPE_CHANGED becomes "C" and TYPE_DELETED becomes "D"; any other type code is logged as its
     * plain number, so 3 becomes "3".
     */
    private fun typeToString(type: Int): String {
        return when (type) {
            DataEvent.TYPE_CHANGED -> "C"
            DataEvent.TYPE_DELETED -> "D"
            else -> type.toString()
        }
    }

    private fun toLogString(dataItem: DataItem): String {
        return "${dataItem.uri} : ${dataItem.dataMap?.toBundle()}"
    }

    private fun toLogString(dataEvent: DataEvent): String {
        return "[${typeToString(dataEvent.type)}] ${toLogString(dataEvent.dataItem)}"
    }

    fun onDataChanged(dataEvent: DataEvent) {
        LOG.d("onDataChanged() : ${toLogString(dataEvent)}}")
    }

    fun onNodeMigrated(nodeId: String, dataItem: DataItem) {
        LOG.d("onNodeMigrated() : $nodeId : ${toLogString(dataItem)}}")
    }
}
