package com.samsung.android.companionapps.reminder.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The unique index on uuid makes uuid the cross-device identity, while _id stays local to this
 * database. A second row with the same uuid violates the index, so lookups and upserts by uuid
 * match at most one reminder.
 */
@Entity(
    tableName = "reminder",
    indices = [Index(value = ["uuid"], unique = true)])
class Reminder @JvmOverloads constructor(
        @Transient
        @PrimaryKey(autoGenerate = true)
        @SerializedName("_id")
        @ColumnInfo(name = "_id")
        var id: Long,

        @SerializedName("uuid")
        @ColumnInfo(name = "uuid")
        var uuid: String,

        @SerializedName("cloud_uuid")
        @ColumnInfo(name = "cloud_uuid")
        var cloudUuid: String,

        @SerializedName("time_created")
        @ColumnInfo(name = "time_created")
        var createdTime: Long,

        @SerializedName("last_modified_time")
        @ColumnInfo(name = "last_modified_time")
        var modifiedTime: Long,

        @SerializedName("item_status")
        @ColumnInfo(name = "item_status")
        var itemStatus: Int,

        @SerializedName("item_color")
        @ColumnInfo(name = "item_color")
        var itemColor: Int,

        @SerializedName("main_image_name")
        @ColumnInfo(name = "main_image_name")
        var mainImageName: String?,

        @SerializedName("main_image_type")
        @ColumnInfo(name = "main_image_type")
        var mainImageType: Int,

        @SerializedName("is_deleted_for_cloud")
        @ColumnInfo(name = "is_deleted_for_cloud")
        var deletedForCloud: Int,

        @SerializedName("is_cloud_synced")
        @ColumnInfo(name = "is_cloud_synced")
        var cloudSynced: Int,

        @SerializedName("is_dirty_for_cloud")
        @ColumnInfo(name = "is_dirty_for_cloud")
        var dirtyForCloud: Int,

        @SerializedName("cloud_synced_account")
        @ColumnInfo(name = "cloud_synced_account")
        var cloudSyncedAccount: String?,

        @SerializedName("event_type")
        @ColumnInfo(name = "event_type")
        var eventType: Int,

        @SerializedName("event_status")
        @ColumnInfo(name = "event_status")
        var eventStatus: Int,

        @SerializedName("alert_type")
        @ColumnInfo(name = "alert_type")
        var alertType: Int,

        @SerializedName("notify_type")
        @ColumnInfo(name = "notify_type")
        var notifyType: Int,

        @SerializedName("repeat_type")
        @ColumnInfo(name = "repeat_type")
        var repeatType: Int,

        @SerializedName("snooze_time")
        @ColumnInfo(name = "snooze_time")
        var snoozeTime: Long,

        @SerializedName("notification_time")
        @ColumnInfo(name = "notification_time")
        var notificationTime: Long,

        @SerializedName("time_dismissed")
        @ColumnInfo(name = "time_dismissed")
        var dismissedTime: Long,

        // Time Alarm
        @SerializedName("remind_time")
        @ColumnInfo(name = "remind_time")
        var timeAlarmRemindTime: Long,

        @SerializedName("alert_time")
        @ColumnInfo(name = "alert_time")
        var timeAlarmAlertTime: Long,

        @SerializedName("rrule")
        @ColumnInfo(name = "rrule")
        var rrule: String?,

        // Location Alarm
        @SerializedName("transition_type")
        @ColumnInfo(name = "transition_type")
        var locationAlarmTransitionType: Int,

        @SerializedName("latitude")
        @ColumnInfo(name = "latitude")
        var locationAlarmLatitude: Double,

        @SerializedName("longitude")
        @ColumnInfo(name = "longitude")
        var locationAlarmLongitude: Double,

        @SerializedName("address")
        @ColumnInfo(name = "address")
        var locationAlarmAddress: String?,

        // Unified Location Alarm
        @SerializedName("place_of_interest")
        @ColumnInfo(name = "place_of_interest")
        var locationAlarmPlaceOfInterest: String?,

        @SerializedName("locality")
        @ColumnInfo(name = "locality")
        var locationAlarmLocality: String?,

        @SerializedName("unified_profile_type")
        @ColumnInfo(name = "unified_profile_type")
        var unifiedProfileType: Int,

        @SerializedName("unified_profile_name")
        @ColumnInfo(name = "unified_profile_name")
        var unifiedProfileName: String?,

        @SerializedName("radius")
        @ColumnInfo(name = "radius")
        var locationAlarmRadius: Double,

        // Occasion Alarm
        @SerializedName("occasion_key")
        @ColumnInfo(name = "occasion_key")
        var occasionKey: String?,

        @SerializedName("occasion_type")
        @ColumnInfo(name = "occasion_type")
        var occasionType: Int,

        @SerializedName("occasion_event_type")
        @ColumnInfo(name = "occasion_event_type")
        var occasionEventType: Int,

        @SerializedName("occasion_name")
        @ColumnInfo(name = "occasion_name")
        var occasionName: String?,

        @SerializedName("occasion_info1")
        @ColumnInfo(name = "occasion_info1")
        var occasionInfo1: String?,

        @SerializedName("occasion_info2")
        @ColumnInfo(name = "occasion_info2")
        var occasionInfo2: String?,

        @SerializedName("occasion_info3")
        @ColumnInfo(name = "occasion_info3")
        var occasionInfo3: String?,

        // During time
        @SerializedName("during_option_start_time")
        @ColumnInfo(name = "during_option_start_time")
        var durationOptionStartTime: Long,

        @SerializedName("during_option_end_time")
        @ColumnInfo(name = "during_option_end_time")
        var durationOptionEndTime: Long,

        // Allday time
        @SerializedName("all_day_start_time")
        @ColumnInfo(name = "all_day_start_time")
        var allDayStartTime: Long,

        @SerializedName("all_day_end_time")
        @ColumnInfo(name = "all_day_end_time")
        var allDayEndTime: Long,

        @SerializedName("all_day")
        @ColumnInfo(name = "all_day")
        var allDay: Int,

        var allDayNextStartTime: Long,

        var allDayNextEndTime: Long,

        @SerializedName("all_day_rrule")
        @ColumnInfo(name = "all_day_rrule")
        var allDayRrule: String?,

        var allDaySnoozeTime: Long,

        var allDayDismissedTime: Long,

        var allDayNotificationTime: Long,

        var allDayEventStatus: Int,

        var allDayNotifyType: Int,

        var groupId: String?,

        var dirtyForGroupShare: Int,

        var deletedForGroupShare: Int,

        var spaceId: String?,

        var groupType: Int,

        var completedTime: Long,

        var favorite: Int,

        var weight: Long,

        var synced: Int,

        var deleted: Int,

        var shareItemId: String?,

        var creatorAccount: String?,

        var creatorName: String?,

        var modifierAccount: String?,

        var modifierName: String?,

        var groupShareServerCreatedTime: Long,

        var groupShareServerModifiedTime: Long = 0L,

        var updatedTime: Long = 0L,

        var textItemList: List<Text>? = null,

        var cardDataList: List<CardData>? = null,

        var attachedFileList: List<AttachedFile>? = null,

        var alarmDirty: Int = 0,

        var itemStatusDirty: Int = 0,
) : Columns.Reminder
