/*
 * Holds shared JSON pieces: the JsonSerializable contract, a watch-info record written under fixed
 * keys, and the message id that TimerJSONModel puts in alert messages.
 */
package com.samsung.android.companionapps.timer.model

import org.json.JSONObject

object TimerModel {

    interface JsonSerializable {
        fun toJSON(): Any
    }

    /**
     * info is a var, so toJSON writes whatever value it holds at call time. The id goes out under
     * the key node_id, not id.
     */
    data class WatchInfoItem(val id: String, val name: String, var info: String) : JsonSerializable {
        override fun toJSON(): Any {
            val jsonObject = JSONObject()
            jsonObject.put(KEY_ID, id)
            jsonObject.put(KEY_NAME, name)
            jsonObject.put(KEY_INFO, info)
            return jsonObject
        }

        companion object {
            private const val KEY_ID = "node_id"
            private const val KEY_NAME = "name"
            private const val KEY_INFO = "info"
        }
    }

    const val TIMER_ALERT_IND = "timer_alert_id"
}
