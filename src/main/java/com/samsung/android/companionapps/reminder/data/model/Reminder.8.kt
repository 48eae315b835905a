package com.samsung.android.companionapps.reminder.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "reminder", indices = [Index(value = ["uuid"], unique = true)])
data class Reminder(
    @SerializedName("_id")
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    @Transient
    var id: Long = 0,

    @SerializedName("uuid")
    @ColumnInfo(name = "uuid")
    var uuid: String = "",

    @SerializedName("cloud_uuid")
    @ColumnInfo(name = "cloud_uuid")
    var cloudUuid: String = "",

    @SerializedName("time_created")
    @ColumnInfo(name = "time_created")
    var createdTime: Long = 0,

    @SerializedName("last_modified_time")
    @ColumnInfo(name = "last_modified_time")
    var modifiedTime: Long = 0,

    @SerializedName("item_status")
    @ColumnInfo(name = "item_status")
    var itemStatus: Int = 0,

    @SerializedName("item_color")
    @ColumnInfo(name = "item_color")
    var itemColor: Int = 0,

    @SerializedName("main_image_name")
    @ColumnInfo(name = "main_image_name")
    var mainImageName: String? = null,

    @SerializedName("main_image_type")
    @ColumnInfo(name = "main_image_type")
    var mainImageType: Int = 0,

    @SerializedName("is_deleted_for_cloud")
    @ColumnInfo(name = "is_deleted_for_cloud")
    var deletedForCloud: Int = 0,

    @SerializedName("is_cloud_synced")
    @ColumnInfo(name = "is_cloud_synced")
    var cloudSynced: Int = 0,

    @SerializedName("is_dirty_for_cloud")
    @ColumnInfo(name = "is_dirty_for_cloud")
    var dirtyForCloud: Int = 0,

    @SerializedName("cloud_synced_account")
    @ColumnInfo(name = "cloud_synced_account")
    var cloudSyncedAccount: String? = null,

    @SerializedName("event_type")
    @ColumnInfo(name = "event_type")
    var eventType: Int = 0,

    @SerializedName("event_status")
    @ColumnInfo(name = "event_status")
    var eventStatus: Int = 0,

    @SerializedName("alert_type")
    @ColumnInfo(name = "alert_type")
    var alertType: Int = 0,

    @SerializedName("notify_type")
    @ColumnInfo(name = "notify_type")
    var notifyType: Int = 0,

    @SerializedName("repeat_type")
    @ColumnInfo(name = "repeat_type")
    var repeatType: Int = 0,

    @SerializedName("snooze_time")
    @ColumnInfo(name = "snooze_time")
    var snoozeTime: Long = 0,

    @SerializedName("notification_time")
    @ColumnInfo(name = "notification_time")
    var notificationTime: Long = 0,

    @SerializedName("time_dismissed")
    @ColumnInfo(name = "time_dismissed")
    var dismissedTime: Long = 0,

    @SerializedName("remind_time")
    @ColumnInfo(name = "remind_time")
    var timeAlarmRemindTime: Long = 0,

    @SerializedName("alert_time")
    @ColumnInfo(name = "alert_time")
    var timeAlarmAlertTime: Long = 0,

    @SerializedName("rrule")
    @ColumnInfo(name = "rrule")
    var rrule: String? = null,

    @SerializedName("transition_type")
    @ColumnInfo(name = "transition_type")
    var locationAlarmTransitionType: Int = 0,

    @SerializedName("latitude")
    @ColumnInfo(name = "latitude")
    var locationAlarmLatitude: Double = 0.0,

    @SerializedName("longitude")
    @ColumnInfo(name = "longitude")
    var locationAlarmLongitude: Double = 0.0,

    @SerializedName("address")
    @ColumnInfo(name = "address")
    var locationAlarmAddress: String? = null,

    @SerializedName("place_of_interest")
    @ColumnInfo(name = "place_of_interest")
    var locationAlarmPlaceOfInterest: String? = null,

    @SerializedName("locality")
    @ColumnInfo(name = "locality")
    var locationAlarmLocality: String? = null,

    @SerializedName("unified_profile_type")
    @ColumnInfo(name = "unified_profile_type")
    var unifiedProfileType: Int = 0,

    @SerializedName("unified_profile_name")
    @ColumnInfo(name = "unified_profile_name")
    var unifiedProfileName: String? = null,

    @SerializedName("radius")
    @ColumnInfo(name = "radius")
    var locationAlarmRadius: Double = 0.0,

    @SerializedName("occasion_key")
    @ColumnInfo(name = "occasion_key")
    var occasionKey: String? = null,

    @SerializedName("occasion_type")
    @ColumnInfo(name = "occasion_type")
    var occasionType: Int = 0,

    @SerializedName("occasion_event_type")
    @ColumnInfo(name = "occasion_event_type")
    var occasionEventType: Int = 0,

    @SerializedName("occasion_name")
    @ColumnInfo(name = "occasion_name")
    var occasionName: String? = null,

    @SerializedName("occasion_info1")
    @ColumnInfo(name = "occasion_info1")
    var occasionInfo1: String? = null,

    @SerializedName("occasion_info2")
    @ColumnInfo(name = "occasion_info2")
    var occasionInfo2: String? = null,

    @SerializedName("occasion_info3")
    @ColumnInfo(name = "occasion_info3")
    var occasionInfo3: String? = null,

    @SerializedName("during_option_start_time")
    @ColumnInfo(name = "during_option_start_time")
    var durationOptionStartTime: Long = 0,

    @SerializedName("during_option_end_time")
    @ColumnInfo(name = "during_option_end_time")
    var durationOptionEndTime: Long = 0,

    @SerializedName("all_day_start_time")
    @ColumnInfo(name = "all_day_start_time")
    var allDayStartTime: Long = 0,

    @SerializedName("all_day_end_time")
    @ColumnInfo(name = "all_day_end_time")
    var allDayEndTime: Long = 0,

    @SerializedName("all_day")
    @ColumnInfo(name = "all_day")
    var allDay: Int = 0,

    var allDayNextStartTime: Long = 0,

    var allDayNextEndTime: Long = 0,

    @SerializedName("all_day_rrule")
    @ColumnInfo(name = "all_day_rrule")
    var allDayRrule: String? = null,

    var allDaySnoozeTime: Long = 0,

    var allDayDismissedTime: Long = 0,

    var allDayNotificationTime: Long = 0,

    var allDayEventStatus: Int = 0,

    var allDayNotifyType: Int = 0,

    var groupId: String? = null,

    var dirtyForGroupShare: Int = 0,

    var deletedForGroupShare: Int = 0,

    var spaceId: String? = null,

    var groupType: Int = 0,

    var completedTime: Long = 0,

    var favorite: Int = 0,

    var weight: Long = 0,

    var synced: Int = 0,

    var deleted: Int = 0,

    var shareItemId: String? = null,

    var creatorAccount: String? = null,

    var creatorName: String? = null,

    var modifierAccount: String? = null,

    var modifierName: String? = null,

    var groupShareServerCreatedTime: Long = 0,

    var groupShareServerModifiedTime: Long = 0,

    var updatedTime: Long = 0,

    var textItemList: List<Text>? = null,

    var cardDataList: List<CardData>? = null,

    var attachedFileList: List<AttachedFile>? = null,

    var alarmDirty: Int = 0,

    var itemStatusDirty: Int = 0
) : Columns.Reminder {

    // Shared by the three setAlarm* variants. It writes only the six fields common to every alarm
    // kind; eventType, notifyType and the kind-specific fields are left untouched.
    private fun setAlarm(
        eventStatus: Int,
        alertType: Int,
        repeatType: Int,
        snoozeTime: Long,
        dismissedTime: Long,
        notificationTime: Long
    ) {
        this.eventStatus = eventStatus
        this.alertType = alertType
        this.repeatType = repeatType
        this.snoozeTime = snoozeTime
        this.dismissedTime = dismissedTime
        this.notificationTime = notificationTime
    }

    // Sets the common alarm fields first, then the occasion fields. Arguments are stored as given,
    // with no range or null checks, so a null string becomes a null column.
    fun setAlarmOccasion(
        eventStatus: Int,
        alertType: Int,
        repeatType: Int,
        snoozeTime: Long,
        dismissedTime: Long,
        notificationTime: Long,
        occasionKey: String?,
        occasionType: Int,
        occasionEventType: Int,
        occasionName: String?,
        occasionInfo1: String?,
        occasionInfo2: String?,
        occasionInfo3: String?,
        durationOptionStartTime: Long,
        durationOptionEndTime: Long
    ) {
        setAlarm(eventStatus, alertType, repeatType, snoozeTime, dismissedTime, notificationTime)
        this.occasionKey = occasionKey
        this.occasionType = occasionType
        this.occasionEventType = occasionEventType
        this.occasionName = occasionName
        this.occasionInfo1 = occasionInfo1
        this.occasionInfo2 = occasionInfo2
        this.occasionInfo3 = occasionInfo3
        this.durationOptionStartTime = durationOptionStartTime
        this.durationOptionEndTime = durationOptionEndTime
    }

    // The durationOption start and end times are also written by setAlarmOccasion, so whichever of
    // the two setters runs last decides their values.
    fun setAlarmPlace(
        eventStatus: Int,
        alertType: Int,
        repeatType: Int,
        snoozeTime: Long,
        dismissedTime: Long,
        notificationTime: Long,
        locationAlarmTransitionType: Int,
        locationAlarmLatitude: Double,
        locationAlarmLongitude: Double,
        locationAlarmAddress: String?,
        locationAlarmPlaceOfInterest: String?,
        locationAlarmLocality: String?,
        unifiedProfileType: Int,
        unifiedProfileName: String?,
        locationAlarmRadius: Double,
        durationOptionStartTime: Long,
        durationOptionEndTime: Long
    ) {
        setAlarm(eventStatus, alertType, repeatType, snoozeTime, dismissedTime, notificationTime)
        this.locationAlarmTransitionType = locationAlarmTransitionType
        this.locationAlarmLatitude = locationAlarmLatitude
        this.locationAlarmLongitude = locationAlarmLongitude
        this.locationAlarmAddress = locationAlarmAddress
        this.locationAlarmPlaceOfInterest = locationAlarmPlaceOfInterest
        this.locationAlarmLocality = locationAlarmLocality
        this.unifiedProfileType = unifiedProfileType
        this.unifiedProfileName = unifiedProfileName
        this.locationAlarmRadius = locationAlarmRadius
        this.durationOptionStartTime = durationOptionStartTime
        this.durationOptionEndTime = durationOptionEndTime
    }

    // Unlike the occasion and place setters, this does not write durationOptionStartTime or
    // durationOptionEndTime. Location or occasion fields set by an earlier alarm kind keep their
    // values.
    fun setAlarmTime(
        eventStatus: Int,
        alertType: Int,
        repeatType: Int,
        snoozeTime: Long,
        dismissedTime: Long,
        notificationTime: Long,
        timeAlarmRemindTime: Long,
        timeAlarmAlertTime: Long,
        rrule: String?
    ) {
        setAlarm(
            eventStatus,
            alertType,
            repeatType,
            snoozeTime,
            dismissedTime,
            notificationTime
        )
        this.timeAlarmRemindTime = timeAlarmRemindTime
        this.timeAlarmAlertTime = timeAlarmAlertTime
        this.rrule = rrule
    }

    // Only the all-day group is written here. allDayNotifyType is not a parameter and keeps its
    // previous value. The next-start, next-end, snooze, dismissed, notification and status values
    // have no explicit column or JSON name, so they are stored and serialized under their Kotlin
    // property names.
    fun setDates(
        allDayStartTime: Long,
        allDayEndTime: Long,
        allDay: Int,
        allDayNextStartTime: Long,
        allDayNextEndTime: Long,
        allDayRrule: String?,
        allDaySnoozeTime: Long,
        allDayDismissedTime: Long,
        allDayNotificationTime: Long,
        allDayEventStatus: Int
    ) {
        this.allDayStartTime = allDayStartTime
        this.allDayEndTime = allDayEndTime
        this.allDay = allDay
        this.allDayNextStartTime = allDayNextStartTime
        this.allDayNextEndTime = allDayNextEndTime
        this.allDayRrule = allDayRrule
        this.allDaySnoozeTime = allDaySnoozeTime
        this.allDayDismissedTime = allDayDismissedTime
        this.allDayNotificationTime = allDayNotificationTime
        this.allDayEventStatus = allDayEventStatus
    }

    // serverCreatedTime and serverModifiedTime are stored in groupShareServerCreatedTime and
    // groupShareServerModifiedTime. No other group-share field is changed, including groupId,
    // spaceId and the dirty and deleted flags.
    fun setGroupShareInfo(
        shareItemId: String?,
        creatorAccount: String?,
        creatorName: String?,
        modifierAccount: String?,
        modifierName: String?,
        serverCreatedTime: Long,
        serverModifiedTime: Long
    ) {
        this.shareItemId = shareItemId
        this.creatorAccount = creatorAccount
        this.creatorName = creatorName
        this.modifierAccount = modifierAccount
        this.modifierName = modifierName
        this.groupShareServerCreatedTime = serverCreatedTime
        this.groupShareServerModifiedTime = serverModifiedTime
    }
}
