/*
 * Builds and reads the JSON message about a timer alert stopping: toJSON writes TimerModel's
 * message id plus this timer's id, and fromJsonGetAlarmId reads back only the id.
 */
package com.samsung.android.companionapps.timer.model

import org.json.JSONObject

class TimerJSONModel {
    class TimerAlertStopNotification (private val mTimerID : Int) : TimerModel.JsonSerializable {

        companion object {
            const val MSG_ID = "msgId"
            const val ID = "id"

            /**
             * This throws JSONException if the string is not valid JSON or has no integer under
             * "id".
             */
            fun fromJsonGetAlarmId(jsonObjStr: String): Int {
                val jsonObj = JSONObject(jsonObjStr)
                return jsonObj.getInt(ID)
            }

        }

        override fun toJSON(): Any {
            val jsonDevice = JSONObject()
            jsonDevice.put(MSG_ID, TimerModel.TIMER_ALERT_IND)
            jsonDevice.put(ID, mTimerID)
            return jsonDevice
        }

    }
}
