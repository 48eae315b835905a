package com.samsung.android.companionapps.reminder.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "reminder", indices = [Index(value = ["uuid"], unique = true)])
data class Reminder @JvmOverloads constructor(
    @PrimaryKey(autoGenerate = true)
    @SerializedName("_id")
    @ColumnInfo(name = "_id")
    @Transient
    var id: Long = 0L,

    @ColumnInfo(name = "uuid")
    @SerializedName("uuid")
    var uuid: String = "",

    @ColumnInfo(name = "cloud_uuid")
    @SerializedName("cloud_uuid")
    var cloudUuid: String = "",

    @ColumnInfo(name = "time_created")
    @SerializedName("time_created")
    var createdTime: Long = 0L,

    @ColumnInfo(name = "last_modified_time")
    @SerializedName("last_modified_time")
    var modifiedTime: Long = 0L,

    @ColumnInfo(name = "item_status")
    @SerializedName("item_status")
    var itemStatus: Int = ItemStatus.ACTIVE.id,

    @ColumnInfo(name = "item_color")
    @SerializedName("item_color")
    var itemColor: Int = ColorIndex.RED.id,

    @ColumnInfo(name = "main_image_name")
    @SerializedName("main_image_name")
    var mainImageName: String? = null,

    @ColumnInfo(name = "main_image_type")
    @SerializedName("main_image_type")
    var mainImageType: Int = ItemMainImageType.IMAGE_NOT_SET.id,

    @ColumnInfo(name = "is_deleted_for_cloud")
    @SerializedName("is_deleted_for_cloud")
    var deletedForCloud: Int = 0,

    @ColumnInfo(name = "is_cloud_synced")
    @SerializedName("is_cloud_synced")
    var cloudSynced: Int = 0,

    @ColumnInfo(name = "is_dirty_for_cloud")
    @SerializedName("is_dirty_for_cloud")
    var dirtyForCloud: Int = 0,

    @ColumnInfo(name = "cloud_synced_account")
    @SerializedName("cloud_synced_account")
    var cloudSyncedAccount: String? = null,

    @ColumnInfo(name = "event_type")
    @SerializedName("event_type")
    var eventType: Int = ItemEventType.DATE_AND_TIME.id,

    @ColumnInfo(name = "event_status")
    @SerializedName("event_status")
    var eventStatus: Int = ItemEventStatus.NONE.id,

    @ColumnInfo(name = "alert_type")
    @SerializedName("alert_type")
    var alertType: Int = ItemAlertType.NOTIFICATION.id,

    @ColumnInfo(name = "notify_type")
    @SerializedName("notify_type")
    var notifyType: Int = ItemNotifyType.SOUND_AND_VIBRATION.id,

    @ColumnInfo(name = "repeat_type")
    @SerializedName("repeat_type")
    var repeatType: Int = ItemRepeatType.OFF.id,

    @ColumnInfo(name = "snooze_time")
    @SerializedName("snooze_time")
    var snoozeTime: Long = 0L,

    @ColumnInfo(name = "notification_time")
    @SerializedName("notification_time")
    var notificationTime: Long = 0L,

    @ColumnInfo(name = "time_dismissed")
    @SerializedName("time_dismissed")
    var dismissedTime: Long = 0L,

    @ColumnInfo(name = "remind_time")
    @SerializedName("remind_time")
    var timeAlarmRemindTime: Long = 0L,

    @ColumnInfo(name = "alert_time")
    @SerializedName("alert_time")
    var timeAlarmAlertTime: Long = 0L,

    @ColumnInfo(name = "rrule")
    @SerializedName("rrule")
    var rrule: String? = null,

    @ColumnInfo(name = "transition_type")
    @SerializedName("transition_type")
    var locationAlarmTransitionType: Int = ItemLocationTransitionType.ARRIVAL.id,

    @ColumnInfo(name = "latitude")
    @SerializedName("latitude")
    var locationAlarmLatitude: Double = 0.0,

    @ColumnInfo(name = "longitude")
    @SerializedName("longitude")
    var locationAlarmLongitude: Double = 0.0,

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
    var unifiedProfileType: Int = UnifiedProfileType.ORIGINAL.id,

    @ColumnInfo(name = "unified_profile_name")
    @SerializedName("unified_profile_name")
    var unifiedProfileName: String? = null,

    @ColumnInfo(name = "radius")
    @SerializedName("radius")
    var locationAlarmRadius: Double = 0.0,

    @ColumnInfo(name = "occasion_key")
    @SerializedName("occasion_key")
    var occasionKey: String? = null,

    @ColumnInfo(name = "occasion_type")
    @SerializedName("occasion_type")
    var occasionType: Int = ItemOccasionType.NO.id,

    @ColumnInfo(name = "occasion_event_type")
    @SerializedName("occasion_event_type")
    var occasionEventType: Int = ItemOccasionEventType.NO.id,

    @ColumnInfo(name = "occasion_name")
    @SerializedName("occasion_name")
    var occasionName: String? = null,

    @ColumnInfo(name = "occasion_info1")
    @SerializedName("occasion_info1")
    var occasionInfo1: String? = null,

    @ColumnInfo(name = "occasion_info2")
    @SerializedName("occasion_info2")
    var occasionInfo2: String? = null,

    var occasionInfo3: String? = null,

    var durationOptionStartTime: Long = 0L,

    var durationOptionEndTime: Long = 0L,

    var allDayStartTime: Long = 0L,

    var allDayEndTime: Long = 0L,

    @ColumnInfo(name = "all_day")
    @SerializedName("all_day")
    var allDay: Int = 0,

    var allDayNextStartTime: Long = 0L,

    var allDayNextEndTime: Long = 0L,

    var allDayRrule: String? = null,

    var allDaySnoozeTime: Long = 0L,

    var allDayDismissedTime: Long = 0L,

    var allDayNotificationTime: Long = 0L,

    var allDayEventStatus: Int = 0,

    var allDayNotifyType: Int = 0,

    var groupId: String? = null,

    var dirtyForGroupShare: Int = 0,

    var deletedForGroupShare: Int = 0,

    var spaceId: String? = null,

    var groupType: Int = 0,

    var completedTime: Long = 0L,

    var favorite: Int = 0,

    var weight: Long = 0L,

    var synced: Int = 0,

    var deleted: Int = 0,

    var shareItemId: String? = null,

    var creatorAccount: String? = null,

    var creatorName: String? = null,

    var modifierAccount: String? = null,

    var modifierName: String? = null,

    var groupShareServerCreatedTime: Long = 0L,

    @ColumnInfo(name = "server_modified_time")
    @SerializedName("server_modified_time")
    var groupShareServerModifiedTime: Long = 0L,

    @ColumnInfo(name = "updatedTime")
    @SerializedName("updatedTime")
    var updatedTime: Long = 0L,

    @Ignore
    @SerializedName("text_list")
    var textItemList: List<Text>? = listOf(),

    @Ignore
    @SerializedName("card_data_list")
    var cardDataList: List<CardData>? = listOf(),

    @Ignore
    @SerializedName("attached_file_list")
    var attachedFileList: List<AttachedFile>? = listOf(),

    @ColumnInfo(name = "alarm_dirty")
    @SerializedName("alarm_dirty")
    var alarmDirty: Int = 0,

    @ColumnInfo(name = "item_status_dirty")
    @SerializedName("item_status_dirty")
    var itemStatusDirty: Int = 0
) : Columns.Reminder {
    // Replaces the generated data-class toString with a hand-written string, so a new property
    // only shows up here if it is added to the text. The output includes creator and modifier
    // accounts and names, the address, and the coordinates, so any code that logs a Reminder
    // writes those values. The attached lists are rendered through their own toString.
    override fun toString(): String {
        return "Reminder(id=$id, uuid='$uuid', cloudUuid='$cloudUuid', modifiedTime=$modifiedTime, itemStatus=$itemStatus, itemColor=$itemColor, mainImageName=$mainImageName, mainImageType=$mainImageType, deletedForCloud=$deletedForCloud, cloudSynced=$cloudSynced, dirtyForCloud=$dirtyForCloud, cloudSyncedAccount=$cloudSyncedAccount, eventType=$eventType, eventStatus=$eventStatus, alertType=$alertType, notifyType=$notifyType, repeatType=$repeatType, snoozeTime=$snoozeTime, notificationTime=$notificationTime, dismissedTime=$dismissedTime, timeAlarmRemindTime=$timeAlarmRemindTime, timeAlarmAlertTime=$timeAlarmAlertTime, rrule=$rrule, locationAlarmTransitionType=$locationAlarmTransitionType, locationAlarmLatitude=$locationAlarmLatitude, locationAlarmLongitude=$locationAlarmLongitude, locationAlarmAddress=$locationAlarmAddress, locationAlarmPlaceOfInterest=$locationAlarmPlaceOfInterest, locationAlarmLocality=$locationAlarmLocality, unifiedProfileType=$unifiedProfileType, unifiedProfileName=$unifiedProfileName, locationAlarmRadius=$locationAlarmRadius, occasionKey=$occasionKey, occasionType=$occasionType, occasionEventType=$occasionEventType, occasionName=$occasionName, occasionInfo1=$occasionInfo1, occasionInfo2=$occasionInfo2, occasionInfo3=$occasionInfo3, durationOptionStartTime=$durationOptionStartTime, durationOptionEndTime=$durationOptionEndTime, allDayStartTime=$allDayStartTime, allDayEndTime=$allDayEndTime, allDay=$allDay, allDayNextStartTime=$allDayNextStartTime, allDayNextEndTime=$allDayNextEndTime, allDayRrule=$allDayRrule, allDaySnoozeTime=$allDaySnoozeTime, allDayDismissedTime=$allDayDismissedTime, allDayNotificationTime=$allDayNotificationTime, allDayEventStatus=$allDayEventStatus, allDayNotifyType=$allDayNotifyType, groupId=$groupId, dirtyForGroupShare=$dirtyForGroupShare, deletedForGroupShare=$deletedForGroupShare, spaceId=$spaceId, groupType=$groupType, completedTime=$completedTime, diffTime=$favorite, weight=$weight, synced=$synced, deleted=$deleted, shareItemId=$shareItemId, creatorAccount=$creatorAccount, creatorName=$creatorName, modifierAccount=$modifierAccount, modifierName=$modifierName, groupShareServerCreatedTime=$groupShareServerCreatedTime, groupShareServerModifiedTime=$groupShareServerModifiedTime, updatedTime=$updatedTime, textItemList=$textItemList, cardDataList=$cardDataList, attachedFileList=$attachedFileList, alarmDirty=$alarmDirty, itemStatusDirty=$itemStatusDirty)"
    }

}
