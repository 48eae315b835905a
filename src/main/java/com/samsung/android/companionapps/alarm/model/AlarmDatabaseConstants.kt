/*
 * Names the database file, its table and its columns in two parallel sets: camel-case names and
 * lower-case tag names. Only constants live here, and Alarm builds its default sort order from the
 * tag names.
 */
package com.samsung.android.companionapps.alarm.model

class AlarmDatabaseConstants {
    companion object {
        const val DATABASE_NAME = "alarmWatch.db"
        const val TABLE_NAME = "alarmWatch"

        const val ID = "id"
        const val ALARM_NAME = "alarmName"
        const val ALARM_TIME = "alarmTime"
        /**
         * This value is the same string as TAG_NODE_ID, so both sets share this one name.
         */
        const val NODE_ID = "nodeid"
        const val ACTIVE = "active"
        const val ALERT_TIME = "alertTime"
        const val SNOOZE_DURATION = "snzDuration"
        const val SNOOZE_REPEAT = "snzRepeat"
        const val SNOOZE_DONE_COUNT = "snzCount"
        const val REPEAT_TYPE = "repeatType"
        /**
         * The create-time column is named "currentTime" here but "createtime" as a tag, so the two
         * sets do not always differ only by case.
         */
        const val CREATE_TIME = "currentTime"
        const val ALARM_SOUND_TONE = "alarmSoundTone"
        const val ALARM_SOUND_URI = "alarmSoundUri"
        const val VIBRATION_PATTERN = "vibrationPattern"
        const val FEATURE_MASK = "featureMask"

        /**
         * The tag id carries a leading underscore, unlike ID above.
         */
        const val TAG_ID = "_id"
        const val TAG_ALARM_NAME = "name"
        const val TAG_ALARM_TIME = "alarmtime"
        const val TAG_NODE_ID = "nodeid"
        const val TAG_ACTIVE = "active"
        const val TAG_ALERT_TIME = "alerttime"
        const val TAG_SNOOZE_DURATION = "snzduration"
        const val TAG_SNOOZE_REPEAT = "snzrepeat"
        const val TAG_SNOOZE_DONE_COUNT = "snzcount"
        const val TAG_REPEAT_TYPE = "repeattype"
        const val TAG_CREATE_TIME = "createtime"
        const val TAG_ALARM_SOUND_TONE = "alarmtone"
        const val TAG_ALARM_SOUND_URI = "alarmuri"
        const val TAG_VIBRATION_PATTERN = "vibrationpattern"
        const val TAG_FEATURE_MASK = "featuremask"
    }
}
