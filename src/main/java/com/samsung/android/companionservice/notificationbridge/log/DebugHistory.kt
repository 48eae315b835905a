/*
 * Writes notification send, pending and state-change events to NBLog, and keeps a count of sent
 * notifications for each hour of the day for the dump output. addSentHistory formats the event,
 * then passes the hour string to addSentHistoryToMap. That method relies on stackedTime to fill
 * the hours that had no sends with zeros. Sends therefore have to arrive in time order for the
 * counts to stay correct. dump prints the counts ordered by hour.
 */
package com.samsung.android.companionservice.notificationbridge.log

import android.service.notification.StatusBarNotification
import com.google.android.libraries.wear.companion.notification.handler.ExtraNotificationData
import com.samsung.android.companionservice.notificationbridge.watch.Watch
import java.io.PrintWriter
import java.util.LinkedHashMap
import java.util.LinkedList

object DebugHistory {
    const val TAG = "DebugHistory"
    /**
     * Maps hour of day (0 to 23) to the number of sends in that hour; hours skipped since the
     * previous send are stored as 0.
     */
    val sentHistoryMap = LinkedHashMap<Int, Int>()
    /**
     * The last hour that was counted; -1 means nothing has been counted yet, or that a new day has
     * just begun.
     */
    var stackedTime = -1

    /**
     * Produces text such as "d:{{x:120}, {y:4}} b:{{z:4096}}", pairing key[0] with the byte array
     * size or the bitmap byte count; the bitmap part appears only when bitmaps exist, and any
     * exception gives an empty string.
     */
    private fun getExtraDataLog(data: ExtraNotificationData) : String {
        try {
            val strBuilder = StringBuffer()
            strBuilder.append("d:{")
            data.byteArrays.keys.forEach { key ->
                if (data.byteArrays.keys.indexOf(key) > 0) {
                    strBuilder.append(", ")
                }

                strBuilder.append("{${key[0]}:${data.byteArrays[key]?.size}}")
            }
            strBuilder.append("}")

            if (data.bitmaps.keys.isNotEmpty()) {
                strBuilder.append(" b:{")
                data.bitmaps.keys.forEach { key ->
                    if (data.bitmaps.keys.indexOf(key) > 0) {
                        strBuilder.append(", ")
                    }

                    strBuilder.append("{${key[0]}:${data.bitmaps[key]?.byteCount}}")
                }
                strBuilder.append("}")
            }

            return strBuilder.toString()
        } catch (e: Exception) {
            return ""
        }

    }

    fun addPendingHistory(sbn: StatusBarNotification, pending: String) {
        val settings = Watch.Settings()
        try {
            NBLog.m(TAG, """[pending:$pending] {${sbn.userId}, ${sbn.key}} """
                    + " - ${getTime(sbn.notification.`when`)} [${settings.whileNotOnPhone}]")
        } catch (e : Exception) {
            e.printStackTrace()
        }

    }

    fun addSentHistory(sbn: StatusBarNotification, behavior: String, isMute : Boolean, extraData: ExtraNotificationData) {
        val dataStr = getExtraDataLog(extraData)
        val time = getTime(sbn.notification.`when`)
        NBLog.m(TAG, """[send:$behavior][mute:$isMute] {${sbn.userId}, ${sbn.key}} $dataStr - $time""")
        addSentHistoryToMap(time)
    }

    fun addSentHistoryToMap(time : String) {
        try {
            // time comes from getTime in HH:mm:ss.SSS form, so its first two characters are the
            // hour; input that does not begin with two digits throws, is logged, and leaves the
            // counts unchanged.
            val prevTime = time.substring(0,2)
            val prevTimeValue = prevTime.toInt()

            if (stackedTime == prevTimeValue) {
                if (sentHistoryMap[prevTimeValue] != null) {
                    sentHistoryMap[prevTimeValue] = sentHistoryMap[prevTimeValue]!! + 1
                } else {
                    sentHistoryMap[prevTimeValue] = 1
                }
            } else {
                // An hour earlier than the last one is treated as a new day; for example, with
                // stackedTime 22 and a new hour of 3, hour 23 is set to 0, then hours 0 to 2 are
                // set to 0 and hour 3 to 1.
                if (prevTimeValue < stackedTime) { //new day
                    for (i in stackedTime+1 until 24) {
                        sentHistoryMap[i] = 0
                    }
                    stackedTime = -1
                }

                for (i in stackedTime+1 until prevTimeValue) {
                    sentHistoryMap[i] = 0
                }

                // The first send in an hour replaces any count left over from the previous day.
                sentHistoryMap[prevTimeValue] = 1

            }

            stackedTime = prevTimeValue
        } catch (e: Exception) {
            NBLog.e(TAG, e.toString())
        }
    }

    fun addStateChangeHistory(owner: String, state: String) {
        NBLog.m(TAG, """[${owner}] $state""")
    }

    fun dump(writer: PrintWriter?) {
        if (writer != null) {
            writer.println("\n============== Watch received ================\n")
        }
        try {
            // The map is printed in ascending hour order because the LinkedHashMap itself keeps
            // insertion order, which wraps around at midnight.
            sortMapByKey(sentHistoryMap).forEach { (key, value) ->
                if (writer != null) {
                    writer.println("$key : $value")
                }
            }
        } catch (e: Exception) {
            NBLog.e(TAG, e.toString())
        }
    }

    /**
     * Returns a new map ordered by ascending key; if an exception occurs, it returns whatever
     * entries were copied before it.
     */
    fun sortMapByKey(map: Map<Int, Int>): LinkedHashMap<Int, Int> {
        val newMap = LinkedHashMap<Int, Int>()
        try {
            val list = LinkedList(map.entries)
            if (list.size > 1) {
                list.sortBy { it.key }
            }
            for (item in list) {
                newMap[item.key] = item.value
            }
        } catch (e: Exception) {
            NBLog.e(TAG, e.toString())
        }
        return newMap
    }
}
