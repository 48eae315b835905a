/*
 * Builds the JSON payloads used for alarm messages. Each nested class holds its data and
 * implements AlarmModel.JsonSerializable, which returns a JSONObject typed as Any.
 */
package com.samsung.android.companionapps.alarm.model

import com.samsung.android.companionapps.alarm.model.AlarmModel.JsonSerializable

import org.json.JSONObject

object AlarmJsonDataModel {
    private const val TAG = "C_AlarmJsonDataModel"
    /**
     * Pairs one alarm with the watch's wearing state. The alarm item's own toJSON output is nested
     * under "alarmItem".
     */
    class AlarmAlertNotification(
        private val mAlarmItemModel: AlarmItemModel,
        private val mWearingState: Boolean
    ) : JsonSerializable {

        /**
         * No msgId is written here, unlike the stop notification.
         */
        override fun toJSON(): Any {
            val obj = JSONObject()
            obj.put("alarmItem", mAlarmItemModel.toJSON())
            obj.put(WEARING_STATE, mWearingState)
            return obj
        }

        companion object {
            const val MSG_ID = "msgId"
            const val WEARING_STATE = "wearingState"
        }
    }

    class AlarmAlertStopNotification(
        private val mAlarmId: Int
    ) : JsonSerializable {

        /**
         * Tags the message with the ALARM_ALERT_IND value, so a stop message carries only that tag
         * and the alarm id, for example {"msgId":"alarm-alert-ind","id":5}.
         */
        override fun toJSON(): Any {
            val obj = JSONObject()
            obj.put(MSG_ID, AlarmModel.ALARM_ALERT_IND)
            obj.put(ID, mAlarmId)
            return obj
        }

        companion object {
            const val MSG_ID = "msgId"

            const val ID = "id"

            /**
             * Reads back the "id" written by toJSON. JSONObject throws a JSONException if the
             * string isn't valid JSON or if "id" is missing or isn't an integer.
             */
            fun fromJsonGetAlarmId(jsonObjStr: String): Int {
                val jsonObj = JSONObject(jsonObjStr)
                return jsonObj.getInt(ID)
            }
        }

    }

    class NotificationSettings(
        private val notificationMap: HashMap<String, Boolean>
    ) : JsonSerializable {
        companion object {
            const val NOTI_MAP = "noti_map"
            /**
             * Copies each map entry into a flat JSON object of boolean values, with one key per
             * map key. An empty map gives {}.
             */
            fun getJsonMap(hashMap: HashMap<String, Boolean>): JSONObject {
                val map = JSONObject()
                    for (keyValue in hashMap.entries) {
                        map.put(keyValue.key, keyValue.value)
                    }
                return map
            }
        }
        override fun toJSON(): Any {
            val obj = JSONObject().apply {
                put(NOTI_MAP, getJsonMap(notificationMap))
            }
            return obj
        }
    }
}
