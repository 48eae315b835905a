/*
 * Keeps, in one process-wide object, the latest send and response record for three message ids, so
 * they can be dumped as text through toString. Callers report each outgoing or incoming message to
 * updateHistory, which picks the field pair for that id and overwrites it, so only the most recent
 * exchange per id survives. Every field starts empty, so toString shows blank slots until a
 * message is recorded. No locking guards the fields.
 */
package com.samsung.android.companionservice.connection.bluetooth.datalayer

import java.sql.Date
import java.text.SimpleDateFormat

import com.samsung.android.companionservice.connection.bluetooth.define.Constants.MsgId.GET_CLOUD_SYNC_ALIVE
import com.samsung.android.companionservice.connection.bluetooth.define.Constants.MsgId.SET_CLOUD_SYNC_SETTING
import com.samsung.android.companionservice.connection.bluetooth.define.Constants.MsgId.SET_DEVICE_ACTIVATION

object CloudHistory {
    var SEND_SET_DEVICE_ACTIVATION = ""
    var RESP_SET_DEVICE_ACTIVATION = ""
    var SEND_SET_CLOUD_SYNC_SETTING  = ""
    var RESP_SET_CLOUD_SYNC_SETTING = ""
    var SEND_GET_CLOUD_SYNC_ALIVE = ""
    var RESP_GET_CLOUD_SYNC_ALIVE = ""

    /**
     * Message ids other than the three below match no branch and are ignored. Sends of the two SET
     * ids store the value in brackets before the time. Sends of GET_CLOUD_SYNC_ALIVE and all
     * responses store only the time and drop the value.
     */
    fun updateHistory(msgId: String, isSend: Boolean, value: String) {
        when (msgId) {
            SET_DEVICE_ACTIVATION -> {
                if (isSend) {
                    SEND_SET_DEVICE_ACTIVATION = "[$value] ${getTime(System.currentTimeMillis())}"
                } else {
                    RESP_SET_DEVICE_ACTIVATION = getTime(System.currentTimeMillis())
                }
            }
            SET_CLOUD_SYNC_SETTING-> {
                if (isSend) {
                    SEND_SET_CLOUD_SYNC_SETTING = "[$value] ${getTime(System.currentTimeMillis())}"
                } else {
                    RESP_SET_CLOUD_SYNC_SETTING = getTime(System.currentTimeMillis())
                }
            }
            GET_CLOUD_SYNC_ALIVE -> {
                if (isSend) {
                    SEND_GET_CLOUD_SYNC_ALIVE = getTime(System.currentTimeMillis())
                } else {
                    RESP_GET_CLOUD_SYNC_ALIVE = getTime(System.currentTimeMillis())
                }
            }
        }
    }

    override fun toString(): String {
        return "SET_DEVICE_ACTIVATION: $SEND_SET_DEVICE_ACTIVATION | $RESP_SET_DEVICE_ACTIVATION\n" +
                "SET_CLOUD_SYNC_SETTING: $SEND_SET_CLOUD_SYNC_SETTING | $RESP_SET_CLOUD_SYNC_SETTING\n" +
                "GET_CLOUD_SYNC_ALIVE: $SEND_GET_CLOUD_SYNC_ALIVE | $RESP_GET_CLOUD_SYNC_ALIVE\n"
    }

    /**
     * Formats epoch milliseconds with millisecond precision in the default time zone and locale.
     * It builds a new SimpleDateFormat on each call, so no formatter state is shared between
     * callers.
     */
    fun getTime(time: Long): String {
        val date = Date(time)
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        return sdf.format(date)
    }
}
