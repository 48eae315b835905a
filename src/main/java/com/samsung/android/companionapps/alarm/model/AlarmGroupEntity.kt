/*
 * Represents an alarm group and moves it between JSON text and a Wear data item. createDataItem
 * stores the string form of toJSON under a path keyed by the group id, and fromJson rebuilds an
 * entity from that text. The three key names in the companion object must therefore stay the same
 * for both directions.
 */
package com.samsung.android.companionapps.alarm.model

import com.google.android.gms.wearable.PutDataMapRequest
import org.json.JSONObject

class AlarmGroupEntity(
    var groupId: Int,
    var groupName: String,
    private var groupSortOrder: Int
) : AlarmModel.JsonSerializable {

    fun createDataItem(): PutDataMapRequest {
        // The path embeds the group id, e.g. group 3 maps to /c_alarm/groupItem/3, so each group
        // id gets its own data item path.
        val builder = PutDataMapRequest.create("${String.format("/c_alarm/groupItem/%d", groupId)}")
        builder.dataMap.putString("groupEntity", "${this.toJSON()}")
        // Urgent requests are sent by the data layer without the usual batching delay.
        builder.setUrgent()
        return builder
    }

    override fun toJSON(): Any {
        val jsonObject = JSONObject()
        jsonObject.put(GROUP_ID, groupId)
        jsonObject.put(GROUP_NAME, groupName)
        jsonObject.put(GROUP_SORT_ORDER, groupSortOrder)
        return jsonObject
    }

    companion object {
        private const val GROUP_ID = "group_id"
        private const val GROUP_NAME = "group_Name"
        private const val GROUP_SORT_ORDER = "group_Sort_Order"

        /**
         * getInt and getString throw JSONException when a key is missing or has the wrong type, so
         * all three keys are required.
         */
        fun fromJson(jsonString: String): AlarmGroupEntity {
            val jsonObject = JSONObject(jsonString)
            return AlarmGroupEntity(jsonObject.getInt(GROUP_ID),
                jsonObject.getString(GROUP_NAME),
                jsonObject.getInt(GROUP_SORT_ORDER)
            )
        }
    }

    override fun toString(): String {
        return "AlarmGroupEntity(groupId=$groupId, groupName=$groupName, groupSortOrder=$groupSortOrder)"
    }
}
