/*
 * Holds one alarm's settings, serializes them to JSON for a per-alarm Wear data item, and rebuilds
 * them from that JSON. toJSON and fromJson share the key names in the companion object. Both
 * consult AlarmDataUtil: the group id is written and read as 0 unless watch group support is on,
 * and the bedtime alarm time is read only when multi-bedtime support is on. Helper checks decode
 * bit flags in mDailyBriefing and the low four bits of mRepeatType. isEqualTo compares the fields
 * one by one.
 */
package com.samsung.android.companionapps.alarm.model

import com.google.android.gms.wearable.PutDataMapRequest
import com.samsung.android.companionapps.alarm.util.AlarmDataUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * mRepeatType defaults to 1, which isOneTimeAlarm reads as one-time, but the default applies only
 * when the later parameters are passed by name.
 */
class AlarmItemModel(
    var mAlarmId: Int,
    var mAlarmName: String,
    var mAlarmTime: Int,
    var mBedtimeAlarmTime: Int,
    var mEnable: Int,
    var mSnoozeActive: Int,
    var mAlertTime: Long,
    var mSnoozeDuration: Int,
    var mSnoozeRepeat: Int,
    var mSnoozeDoneCount: Int,
    var mAlarmSoundType: Int,
    var mDailyBriefing: Int,
    var mRepeatType: Int = 1,
    var mSortOrder: Int,
    var currentTime: Long,
    var mGroupId: Int
) : AlarmModel.JsonSerializable {

    fun createDataItem(): PutDataMapRequest {
        // The path embeds the alarm id, e.g. id 5 maps to /c_alarm/item/5, so each alarm id has
        // its own data item path.
        val builder = PutDataMapRequest.create("${String.format("/c_alarm/item/%d", mAlarmId)}")
        val dataMap = builder.dataMap
        // The whole model goes in as one JSON string under alarmItem rather than as separate
        // DataMap entries, and fromJson parses that form.
        dataMap.putString("alarmItem", "${this.toJSON()}")
        builder.setUrgent()
        return builder
    }

    override fun toJSON(): Any {
        val jsonObject = JSONObject()
        jsonObject.put(ALARM_ID, mAlarmId)
        jsonObject.put(ALARM_NAME, mAlarmName)
        jsonObject.put(ALARM_TIME, mAlarmTime)
        // The bedtime alarm time is always written, even though fromJson reads it back only when
        // multi-bedtime support is on.
        jsonObject.put(BED_TIME_ALARM_TIME, mBedtimeAlarmTime)
        jsonObject.put(ENABLE, mEnable)
        jsonObject.put(SNZ_VAL, mSnoozeActive)
        jsonObject.put(ALERT_TIME, mAlertTime)
        jsonObject.put(SNZ_DUR, mSnoozeDuration)
        jsonObject.put(SNZ_REPEAT, mSnoozeRepeat)
        jsonObject.put(SNZ_COUNT, mSnoozeDoneCount)
        jsonObject.put(ALARM_SOUND_TYPE, mAlarmSoundType)
        jsonObject.put(DAILY_BRIEFING, mDailyBriefing)
        jsonObject.put(REPEAT_TYPE, mRepeatType)
        jsonObject.put(SORT_ORDER, mSortOrder)
        jsonObject.put(CUR_TIME, currentTime)
        // When watch group support is off, 0 is sent regardless of mGroupId.
        jsonObject.put(ALARM_GROUP_ID, if (AlarmDataUtil.isAlarmGroupInWatchSupported()) mGroupId else 0)
        return jsonObject
    }
    /**
     * Return whether mDailyBriefing in this alarm is Bed time alarm
     *
     * @return true if alarm is bed time alarm, false otherwise
     */
    fun isBedtimeAlarm(): Boolean{
        // The mask 131072 is bit 17 alone; e.g. mDailyBriefing 131073 has that bit set and returns
        // true, while 1 returns false.
        return (mDailyBriefing and BEDTIME_ALARM_MASK) == BEDTIME_ALARM_MASK
    }
    /**
     * Return whether mDailyBriefing in this alarm is wake-up alarm
     *
     * @return true if alarm is wake-up alarm, false otherwise
     */
    fun isWakeUpAlarm(): Boolean {
        // The mask 262144 is bit 18, independent of the bedtime bit, so an alarm can report true
        // for both checks at once.
        return (mDailyBriefing and WAKEUP_ALARM_MASK) == WAKEUP_ALARM_MASK
    }
    /**
     * Return whether mRepeatType in this alarm is one-time alarm
     *
     * @return true if alarm is one-time alarm, false otherwise
     */
    fun isOneTimeAlarm(): Boolean {
        // Only the low four bits decide; e.g. 0x11 masks to 1 and counts as one-time, while 0x12
        // masks to 2 and does not.
        return (mRepeatType and 0xf) == 1
    }

    /**
     * This compares every field except currentTime, so two alarms differing only in creation time
     * are equal here. It is not an equals override, so == and hash collections still compare by
     * identity.
     */
    fun isEqualTo(other: Any?): Boolean {
        if (this === other) return true
        // Null or a different runtime class returns false before the cast below can fail.
        if (javaClass != other?.javaClass) return false

        other as AlarmItemModel

        if (mAlarmId != other.mAlarmId) return false
        if (mAlarmName != other.mAlarmName) return false
        if (mAlarmTime != other.mAlarmTime) return false
        if (mBedtimeAlarmTime != other.mBedtimeAlarmTime) return false
        if (mEnable != other.mEnable) return false
        if (mSnoozeActive != other.mSnoozeActive) return false
        if (mAlertTime != other.mAlertTime) return false
        if (mSnoozeDuration != other.mSnoozeDuration) return false
        if (mSnoozeRepeat != other.mSnoozeRepeat) return false
        if (mSnoozeDoneCount != other.mSnoozeDoneCount) return false
        if (mAlarmSoundType != other.mAlarmSoundType) return false
        if (mDailyBriefing != other.mDailyBriefing) return false
        if (mRepeatType != other.mRepeatType) return false
        if (mSortOrder != other.mSortOrder) return false
        if (mGroupId != other.mGroupId) return false
        return true
    }

    companion object {
        private const val ALARM_ID = "id"
        private const val ALARM_NAME = "alarmName"
        private const val ALARM_TIME = "alarmTime"
        private const val BED_TIME_ALARM_TIME = "bedAlarmTime"
        private const val ENABLE = "active"
        private const val SNZ_VAL = "snz"
        private const val ALERT_TIME = "alertTime"
        private const val SNZ_DUR = "snzDuration"
        private const val SNZ_REPEAT = "snzRepeat"
        private const val SNZ_COUNT = "snzCount"
        private const val ALARM_SOUND_TYPE = "alarmSoundType"
        private const val DAILY_BRIEFING = "dailyBr"
        private const val REPEAT_TYPE = "rep"
        private const val SORT_ORDER = "order"
        private const val CUR_TIME = "currentTime"
        private const val BEDTIME_ALARM_MASK = 131072
        private const val WAKEUP_ALARM_MASK = 262144
        private const val ALARM_GROUP_ID = "group_id"

        /**
         * Every key except bedAlarmTime and group_id is required; a missing or mistyped one makes
         * this function throw JSONException.
         */
        fun fromJson(jsonString: String): AlarmItemModel {
            val jsonObject = JSONObject(jsonString)
            return AlarmItemModel(jsonObject.getInt(ALARM_ID),
                    jsonObject.getString(ALARM_NAME),
                    jsonObject.getInt(ALARM_TIME),
                    if (AlarmDataUtil.isMultiBedTimeSupported()){
                        // A payload without bedAlarmTime falls back to -1, the same value used
                        // when multi-bedtime support is off.
                        try {
                            jsonObject.getInt(BED_TIME_ALARM_TIME)
                        } catch (e: JSONException) {
                            -1
                        }
                    }else {
                        -1
                    },
                    jsonObject.getInt(ENABLE),
                    jsonObject.getInt(SNZ_VAL),
                    jsonObject.getLong(ALERT_TIME),
                    jsonObject.getInt(SNZ_DUR),
                    jsonObject.getInt(SNZ_REPEAT),
                    jsonObject.getInt(SNZ_COUNT),
                    jsonObject.getInt(ALARM_SOUND_TYPE),
                    jsonObject.getInt(DAILY_BRIEFING),
                    jsonObject.getInt(REPEAT_TYPE),
                    jsonObject.getInt(SORT_ORDER),
                    jsonObject.getLong(CUR_TIME),
                if (AlarmDataUtil.isAlarmGroupInWatchSupported()){
                        // A missing group_id reads as 0, matching what toJSON writes when group
                        // support is off.
                        try {
                            jsonObject.getInt(ALARM_GROUP_ID)
                        } catch (e: JSONException) {
                            0
                        }
                    }else {
                        0
                    }
            )
        }
    }

    override fun toString(): String {
        // mDailyBriefing prints in binary and mRepeatType in hex; e.g. a repeat type of 17 prints
        // as 11, whose last digit is the one isOneTimeAlarm tests.
        return "AlarmItemModel(mAlarmId=$mAlarmId, " +
                "mAlarmName='${mAlarmName}', " +
                "mAlarmTime=${mAlarmTime}, " +
                "mBedTimeAlarm=${mBedtimeAlarmTime}, " +
                "mEnable=${mEnable}, " +
                "mSnoozeActive=${mSnoozeActive}, " +
                "mAlertTime=${mAlertTime}, " +
                "mSnoozeDuration=${mSnoozeDuration}, " +
                "mSnoozeRepeat=${mSnoozeRepeat}, " +
                "mSnoozeDoneCount=${mSnoozeDoneCount}, " +
                "mAlarmSoundType=${mAlarmSoundType}, " +
                "mDailyBriefing=${Integer.toBinaryString(mDailyBriefing)}, " +
                "mRepeatType=${Integer.toHexString(mRepeatType)}, " +
                "mSortOrder=${mSortOrder}" +
                " currentTime=${currentTime}" +
                " groupId=${mGroupId}" +
                ")"
    }
}
