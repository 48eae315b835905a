/*
 * Defines one row of the Room table alarmWatch, which also serves as a Gson model and can be
 * turned into an org.json object. Room uses the @ColumnInfo names and Gson uses the
 * @SerializedName keys, and several of these differ, such as createtime and currentTime. Each row
 * carries a nodeid, so alarms from more than one connected node can share the table.
 */
package com.samsung.android.companionapps.alarm.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

import org.json.JSONObject

@Entity(tableName = "alarmWatch")
class AlarmItemWatch {

    /**
     * The -1 default applies only until Room assigns or loads a real id. The JSON key for this
     * field is "id", while the column is "_id".
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    @SerializedName("id")
    var mId = -1

    /**
     * This column is what the node-scoped queries in AlarmWatchDao filter on, so rows left at
     * "Default" match only that literal node id.
     */
    @ColumnInfo(name = "nodeid")
    @SerializedName("nodeid")
    var mNodeId: String = "Default"

    @ColumnInfo(name = "active")
    @SerializedName("active")
    var mActivate = 0

    /**
     * Room stores this field as createtime, but both Gson and toJSON use the key currentTime.
     */
    @ColumnInfo(name = "createtime")
    @SerializedName("currentTime")
    var mCreateTime: Long = -1

    @ColumnInfo(name = "alerttime")
    @SerializedName("alertTime")
    var mAlertTime: Long = -1

    @ColumnInfo(name = "alarmtime")
    @SerializedName("alarmTime")
    var mAlarmTime = -1

    @ColumnInfo(name = "snzcount")
    @SerializedName("snzCount")
    var mSnoozeDoneCount = 0

    @ColumnInfo(name = "snzduration")
    @SerializedName("snzDuration")
    var mSnoozeDuration = 0

    @ColumnInfo(name = "snzrepeat")
    @SerializedName("snzRepeat")
    var mSnoozeRepeat = 0

    @ColumnInfo(name = "repeattype")
    @SerializedName("repeatType")
    var mRepeatType: Int = 1

    @ColumnInfo(name = "alarmuri")
    @SerializedName("alarmSoundUri")
    var mSoundUri: String = ""

    @ColumnInfo(name = "featuremask")
    @SerializedName("featureMask")
    var mFeatureMask: Int = 0

    @ColumnInfo(name = "name")
    @SerializedName("alarmName")
    var mAlarmName: String = ""

    @ColumnInfo(name = "alarmtone")
    @SerializedName("alarmSoundTone")
    var mAlarmSoundTone = 0

    @ColumnInfo(name = "vibrationpattern")
    @SerializedName("vibrationPattern")
    var mVibrationPattern = 3

    fun toJSON(): JSONObject {
        val json = JSONObject()
        json.put("id", mId)
        json.put("active", mActivate)
        json.put("currentTime", mCreateTime)
        json.put("alertTime", mAlertTime)
        json.put("alarmTime", mAlarmTime)
        json.put("alarmName", mAlarmName)
        json.put("repeatType", mRepeatType)
        json.put("snzCount", mSnoozeDoneCount)
        json.put("alarmSoundUri", mSoundUri)
        json.put("vibrationPattern", mVibrationPattern)
        json.put("featureMask", mFeatureMask)
        json.put("alarmSoundTone", mAlarmSoundTone)
        json.put("snzDuration", mSnoozeDuration)
        json.put("snzRepeat", mSnoozeRepeat)
        return json
    }
}
