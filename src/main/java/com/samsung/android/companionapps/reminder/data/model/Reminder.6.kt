package com.samsung.android.companionapps.reminder.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.UUID

/**
 * The unique index on uuid makes a second row with the same uuid conflict on insert, even when _id
 * differs. This matters when copying a reminder, because copy() keeps the uuid unless it is
 * replaced. The column names here and the JSON names on each field are spelled the same, so
 * renaming one without the other breaks that match.
 */
@Entity(tableName = "reminder",
        indices = arrayOf(Index(value = ["uuid"], unique = true)))
data class Reminder(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "_id")
        @SerializedName("_id")
        @Transient
        var id: Long = 0,

        @ColumnInfo(name = "uuid")
        @SerializedName("uuid")
        var uuid: String = UUID.randomUUID().toString(),

        @ColumnInfo(name = "cloud_uuid")
        @SerializedName("cloud_uuid")
        var cloudUuid: String = "",

        @ColumnInfo(name = "time_created")
        @SerializedName("time_created")
        var createdTime: Long = Calendar.getInstance().time.time,

        @ColumnInfo(name = "last_modified_time")
        @SerializedName("last_modified_time")
        var modifiedTime: Long = Calendar.getInstance().time.time,

        @ColumnInfo(name = "item_status")
        @SerializedName("item_status")
        var itemStatus: Int = 0,

        @ColumnInfo(name = "item_color")
        @SerializedName("item_color")
        var itemColor: Int = 0,

        @ColumnInfo(name = "main_image_name")
        @SerializedName("main_image_name")
        var mainImageName: String? = null,

        @ColumnInfo(name = "main_image_type")
        @SerializedName("main_image_type")
        var mainImageType: Int = 0,

        @ColumnInfo(name = "is_deleted_for_cloud")
        @SerializedName("is_deleted_for_cloud")
        var deletedForCloud: Int = 0,

        @ColumnInfo(name = "is_cloud_synced")
        @SerializedName("is_cloud_synced")
        var cloudSynced: Int = 0,

        @ColumnInfo(name = "is_dirty_for_cloud")
        @SerializedName("is_dirty_for_cloud")
        var dirtyForCloud: Int = 1,

        @ColumnInfo(name = "cloud_synced_account")
        @SerializedName("cloud_synced_account")
        var cloudSyncedAccount: String? = null,

        @ColumnInfo(name = "event_type")
        @SerializedName("event_type")
        var eventType: Int = 0,

        @ColumnInfo(name = "event_status")
        @SerializedName("event_status")
        var eventStatus: Int = 0,

        @ColumnInfo(name = "alert_type")
        @SerializedName("alert_type")
        var alertType: Int = 0,

        @ColumnInfo(name = "notify_type")
        @SerializedName("notify_type")
        var notifyType: Int = 0,

        @ColumnInfo(name = "repeat_type")
        @SerializedName("repeat_type")
        var repeatType: Int = 0,

        @ColumnInfo(name = "snooze_time")
        @SerializedName("snooze_time")
        var snoozeTime: Long = 0,

        @ColumnInfo(name = "notification_time")
        @SerializedName("notification_time")
        var notificationTime: Long = 0,

        @ColumnInfo(name = "time_dismissed")
        @SerializedName("time_dismissed")
        var dismissedTime: Long = 0,

        @ColumnInfo(name = "remind_time")
        @SerializedName("remind_time")
        var timeAlarmRemindTime: Long = 0,

        @ColumnInfo(name = "alert_time")
        @SerializedName("alert_time")
        var timeAlarmAlertTime: Long = 0,

        @ColumnInfo(name = "rrule")
        @SerializedName("rrule")
        var rrule: String? = null,

        @ColumnInfo(name = "transition_type")
        @SerializedName("transition_type")
        var locationAlarmTransitionType: Int = 0,

        @ColumnInfo(name = "latitude")
        @SerializedName("latitude")
        var locationAlarmLatitude: Double = 0.toDouble(),

        @ColumnInfo(name = "longitude")
        @SerializedName("longitude")
        var locationAlarmLongitude: Double = 0.toDouble(),

        @ColumnInfo(name = "address")
        @SerializedName("address")
        var locationAlarmAddress: String? = null,

        @ColumnInfo(name = "place_of_interest")
        @SerializedName("place_of_interest")
        var locationAlarmPlaceOfInterest: String? = null,

        @ColumnInfo(name = "locality")
        @SerializedName("locality")
        var locationAlarmLocality: String? = null,

        @ColumnInfo(name = "unified_profile_type")
        @SerializedName("unified_profile_type")
        var unifiedProfileType: Int = 0,

        @ColumnInfo(name = "unified_profile_name")
        @SerializedName("unified_profile_name")
        var unifiedProfileName: String? = null,

        @ColumnInfo(name = "radius")
        @SerializedName("radius")
        var locationAlarmRadius: Double = 0.toDouble(),

        @ColumnInfo(name = "occasion_key")
        @SerializedName("occasion_key")
        var occasionKey: String? = null,

        @ColumnInfo(name = "occasion_type")
        @SerializedName("occasion_type")
        var occasionType: Int = 0,

        @ColumnInfo(name = "occasion_event_type")
        @SerializedName("occasion_event_type")
        var occasionEventType: Int = 0,

        @ColumnInfo(name = "occasion_name")
        @SerializedName("occasion_name")
        var occasionName: String? = null,

        @ColumnInfo(name = "occasion_info1")
        @SerializedName("occasion_info1")
        var occasionInfo1: String? = null,

        @ColumnInfo(name = "occasion_info2")
        @SerializedName("occasion_info2")
        var occasionInfo2: String? = null,

        @ColumnInfo(name = "occasion_info3")
        @SerializedName("occasion_info3")
        var occasionInfo3: String? = null,

        @ColumnInfo(name = "during_option_start_time")
        @SerializedName("during_option_start_time")
        var durationOptionStartTime: Long = 0,

        @ColumnInfo(name = "during_option_end_time")
        @SerializedName("during_option_end_time")
        var durationOptionEndTime: Long = 0,

        @ColumnInfo(name = "all_day_start_time")
        @SerializedName("all_day_start_time")
        var allDayStartTime: Long = 0,

        @ColumnInfo(name = "all_day_end_time")
        @SerializedName("all_day_end_time")
        var allDayEndTime: Long = 0,

        @ColumnInfo(name = "all_day")
        @SerializedName("all_day")
        var allDay: Int = 0,

        @ColumnInfo(name = "all_day_rrule")
        @SerializedName("all_day_rrule")
        var allDayRrule: String? = null

) : Columns.Reminder {

    // Auxiliary method to set all alarm data at once
    private fun setAlarm(eventStatus: Int,
                         alertType: Int,
                         repeatType: Int,
                         snoozeTime: Long,
                         dismissedTime: Long,
                         notificationTime: Long) {
        // Only these six alarm fields are overwritten. modifiedTime and dirtyForCloud are left as
        // they were, so a caller that needs the change recorded must set them itself.
        this.eventStatus = eventStatus
        this.alertType = alertType
        this.repeatType = repeatType
        this.snoozeTime = snoozeTime
        this.dismissedTime = dismissedTime
        this.notificationTime = notificationTime
    }

}
