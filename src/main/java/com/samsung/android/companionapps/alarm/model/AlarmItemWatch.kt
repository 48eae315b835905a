package com.samsung.android.companionapps.alarm.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

import org.json.JSONObject

@Entity(tableName = "alarmWatch")
class AlarmItemWatch {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    @SerializedName("id")
    var mId = -1

    @ColumnInfo(name = "nodeid")
    @SerializedName("nodeid")
    var mNodeId: String = "Default"

    @ColumnInfo(name = "active")
    @SerializedName("active")
    var mActivate = 0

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
        val obj = JSONObject()
        obj.put("id", mId)
        obj.put("active", mActivate)
        obj.put("currentTime", mCreateTime)
        obj.put("alertTime", mAlertTime)
        obj.put("alarmTime", mAlarmTime)
        obj.put("alarmName", mAlarmName)
        obj.put("repeatType", mRepeatType)
        obj.put("snzCount", mSnoozeDoneCount)
        obj.put("alarmSoundUri", mSoundUri)
        obj.put("vibrationPattern", mVibrationPattern)
        obj.put("featureMask", mFeatureMask)
        obj.put("alarmSoundTone", mAlarmSoundTone)
        obj.put("snzDuration", mSnoozeDuration)
        obj.put("snzRepeat", mSnoozeRepeat)
        return obj
    }
}
