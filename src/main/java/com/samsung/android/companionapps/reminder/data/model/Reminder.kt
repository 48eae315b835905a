/*
 * Holds one reminder as a single object that is both a Room row of the reminder table and a Gson
 * object, with most properties given the same name for their column and their JSON key. The
 * properties fall into groups: identity and cloud-sync flags, alarm fields shared by every alarm
 * kind, then time, place and occasion alarm fields, an all-day group and a group-share group. Each
 * public setter fills one group in place. The three alarm setters first pass the shared fields
 * through the private setAlarm and then write the fields for their own kind. No setter clears a
 * group it does not write, so values left by an earlier call stay as they were.
 */
package com.samsung.android.companionapps.reminder.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = Reminder.TABLE_NAME, indices = [Index(value = ["uuid"], unique = true)])
data class Reminder @JvmOverloads constructor(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    @SerializedName("_id")
    @Transient
    var id: Long = 0,

    @ColumnInfo(name = "uuid")
    @SerializedName("uuid")
    var uuid: String = "",

    @ColumnInfo(name = "cloud_uuid")
    @SerializedName("cloud_uuid")
    var cloudUuid: String = "",

    @ColumnInfo(name = "time_created")
    @SerializedName("time_created")
    var createdTime: Long = 0,

    @ColumnInfo(name = "last_modified_time")
    @SerializedName("last_modified_time")
    var modifiedTime: Long = 0,

    @ColumnInfo(name = "item_status")
    @SerializedName("item_status")
    var itemStatus: Int = STATUS_UNREAD,

    @ColumnInfo(name = "item_color")
    @SerializedName("item_color")
    var itemColor: Int = COLOR_NONE,

    @ColumnInfo(name = "main_image_name")
    @SerializedName("main_image_name")
    var mainImageName: String? = null,

    @ColumnInfo(name = "main_image_type")
    @SerializedName("main_image_type")
    var mainImageType: Int = TYPE_NONE,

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
    var eventType: Int = TYPE_NONE,

    @ColumnInfo(name = "event_status")
    @SerializedName("event_status")
    var eventStatus: Int = 0,

    @ColumnInfo(name = "alert_type")
    @SerializedName("alert_type")
    var alertType: Int = TYPE_NONE,

    @ColumnInfo(name = "notify_type")
    @SerializedName("notify_type")
    var notifyType: Int = TYPE_NONE,

    @ColumnInfo(name = "repeat_type")
    @SerializedName("repeat_type")
    var repeatType: Int = TYPE_NONE,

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
    var locationAlarmTransitionType: Int = TYPE_NONE,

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
    var unifiedProfileType: Int = 0,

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
    var occasionType: Int = TYPE_NONE,

    @ColumnInfo(name = "occasion_event_type")
    @SerializedName("occasion_event_type")
    var occasionEventType: Int = TYPE_NONE,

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

    @ColumnInfo(name = "all_day_next_start_time")
    @SerializedName("all_day_next_start_time")
    var allDayNextStartTime: Long = 0,

    @ColumnInfo(name = "all_day_next_end_time")
    @SerializedName("all_day_next_end_time")
    var allDayNextEndTime: Long = 0,

    @ColumnInfo(name = "all_day_rrule")
    @SerializedName("all_day_rrule")
    var allDayRrule: String? = null,

    @ColumnInfo(name = "all_day_snooze_time")
    @SerializedName("all_day_snooze_time")
    var allDaySnoozeTime: Long = 0,

    @ColumnInfo(name = "all_day_time_dismissed")
    @SerializedName("all_day_time_dismissed")
    var allDayDismissedTime: Long = 0,

    @ColumnInfo(name = "all_day_notification_time")
    @SerializedName("all_day_notification_time")
    var allDayNotificationTime: Long = 0,

    @ColumnInfo(name = "all_day_event_status")
    @SerializedName("all_day_event_status")
    var allDayEventStatus: Int = TYPE_NONE,

    @ColumnInfo(name = "all_day_notify_type")
    @SerializedName("all_day_notify_type")
    var allDayNotifyType: Int = TYPE_NONE,

    @ColumnInfo(name = "group_id")
    @SerializedName("group_id")
    var groupId: String? = null,

    @ColumnInfo(name = "is_dirty_for_group_share")
    @SerializedName("is_dirty_for_group_share")
    var dirtyForGroupShare: Int = 0,

    @ColumnInfo(name = "is_deleted_for_group_share")
    @SerializedName("is_deleted_for_group_share")
    var deletedForGroupShare: Int = 0,

    @ColumnInfo(name = "space_id")
    @SerializedName("space_id")
    var spaceId: String? = null,

    @ColumnInfo(name = "group_type")
    @SerializedName("group_type")
    var groupType: Int = 0,

    @ColumnInfo(name = "completed_time")
    @SerializedName("completed_time")
    var completedTime: Long = 0,

    @ColumnInfo(name = "favorite")
    @SerializedName("favorite")
    var favorite: Int = 0,

    @ColumnInfo(name = "weight")
    @SerializedName("weight")
    var weight: Long = 0,

    @ColumnInfo(name = "is_synced")
    @SerializedName("is_synced")
    var synced: Int = 0,

    @ColumnInfo(name = "is_deleted")
    @SerializedName("is_deleted")
    var deleted: Int = 0,

    @ColumnInfo(name = "shared_item_id")
    @SerializedName("shared_item_id")
    var shareItemId: String? = null,

    @ColumnInfo(name = "creator_account")
    @SerializedName("creator_account")
    var creatorAccount: String? = null,

    @ColumnInfo(name = "creator_name")
    @SerializedName("creator_name")
    var creatorName: String? = null,

    @ColumnInfo(name = "modifier_account")
    @SerializedName("modifier_account")
    var modifierAccount: String? = null,

    @ColumnInfo(name = "modifier_name")
    @SerializedName("modifier_name")
    var modifierName: String? = null,

    @ColumnInfo(name = "server_created_time")
    @SerializedName("server_created_time")
    var groupShareServerCreatedTime: Long = 0,

    @ColumnInfo(name = "server_modified_time")
    @SerializedName("server_modified_time")
    var groupShareServerModifiedTime: Long = 0,

    @ColumnInfo(name = "updatedTime")
    @SerializedName("updatedTime")
    var updatedTime: Long = 0,

    @Ignore
    @SerializedName("text_list")
    var textItemList: MutableList<Text>? = null,

    @Ignore
    @SerializedName("card_data_list")
    var cardDataList: MutableList<CardData>? = null,

    @Ignore
    @SerializedName("attached_file_list")
    var attachedFileList: MutableList<AttachedFile>? = null,

    @ColumnInfo(name = "alarm_dirty")
    @SerializedName("alarm_dirty")
    var alarmDirty: Int = 0,

    @ColumnInfo(name = "item_status_dirty")
    @SerializedName("item_status_dirty")
    var itemStatusDirty: Int = 0
) : Columns.Reminder
{
    // Writes the six alarm fields that every alarm kind shares. Only the three public alarm
    // setters call it, each as its first step. It does not touch eventType, notifyType or any
    // field that belongs to one alarm kind.
    private fun setAlarm(
        eventStatus: Int,
        alertType: Int,
        repeatType: Int,
        snoozeTime: Long,
        dismissedTime: Long,
        notificationTime: Long
    ) {
        // Every argument is stored exactly as given, and nothing here checks that a status or type
        // code is in range.
        this.eventStatus = eventStatus
        this.alertType = alertType
        this.repeatType = repeatType
        this.snoozeTime = snoozeTime
        this.dismissedTime = dismissedTime
        this.notificationTime = notificationTime
    }

    // Fills the shared alarm fields and the occasion group in one call. Place and time alarm
    // fields keep whatever an earlier setAlarmPlace or setAlarmTime stored. The duringOption
    // parameters land in durationOptionStartTime and durationOptionEndTime, whose columns are
    // named during_option_start_time and during_option_end_time.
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
        duringOptionStartTime: Long,
        duringOptionEndTime: Long
    ) {
        // The shared fields and the occasion fields do not overlap, so the order of these writes
        // does not change the result.
        setAlarm(eventStatus, alertType, repeatType, snoozeTime, dismissedTime, notificationTime)
        // Nullable strings are stored as given, so a null argument replaces an earlier key, name
        // or info value.
        this.occasionKey = occasionKey
        this.occasionType = occasionType
        this.occasionEventType = occasionEventType
        this.occasionName = occasionName
        this.occasionInfo1 = occasionInfo1
        this.occasionInfo2 = occasionInfo2
        this.occasionInfo3 = occasionInfo3
        // setAlarmPlace writes these same two window fields, so whichever of the two setters ran
        // last decides the stored window. For example, setAlarmPlace with 100 and 200, followed by
        // setAlarmOccasion with 0 and 0, leaves 0 and 0.
        this.durationOptionStartTime = duringOptionStartTime
        this.durationOptionEndTime = duringOptionEndTime
    }

    // Fills the shared alarm fields and the location group: the transition, the coordinates, the
    // address texts, the unified profile, the radius and the during window. Occasion and time
    // alarm fields are not changed. Latitude, longitude and radius are stored as given, and
    // nothing here checks the degree ranges or rejects a negative radius.
    fun setAlarmPlace(
        eventStatus: Int,
        alertType: Int,
        repeatType: Int,
        snoozeTime: Long,
        dismissedTime: Long,
        notificationTime: Long,
        transitionType: Int,
        latitude: Double,
        longitude: Double,
        address: String?,
        placeOfInterest: String?,
        locality: String?,
        unifiedProfileType: Int,
        unifiedProfileName: String?,
        radius: Double,
        duringOptionStartTime: Long,
        duringOptionEndTime: Long
    ) {
        setAlarm(eventStatus, alertType, repeatType, snoozeTime, dismissedTime, notificationTime)
        this.locationAlarmTransitionType = transitionType
        this.locationAlarmLatitude = latitude
        this.locationAlarmLongitude = longitude
        this.locationAlarmAddress = address
        this.locationAlarmPlaceOfInterest = placeOfInterest
        this.locationAlarmLocality = locality
        // unifiedProfileType and unifiedProfileName have no locationAlarm prefix, but among the
        // setters here only this one writes them.
        this.unifiedProfileType = unifiedProfileType
        this.unifiedProfileName = unifiedProfileName
        this.locationAlarmRadius = radius
        this.durationOptionStartTime = duringOptionStartTime
        this.durationOptionEndTime = duringOptionEndTime
    }

    // Fills the shared alarm fields and the time group. Unlike the other two alarm setters, it
    // leaves durationOptionStartTime and durationOptionEndTime untouched, and it changes no place
    // or occasion field.
    fun setAlarmTime(
        eventStatus: Int,
        alertType: Int,
        repeatType: Int,
        snoozeTime: Long,
        dismissedTime: Long,
        notificationTime: Long,
        remindTime: Long,
        alertTime: Long,
        rRule: String?
    ) {
        setAlarm(
            eventStatus,
            alertType,
            repeatType,
            snoozeTime,
            dismissedTime,
            notificationTime
        )
        // remindTime goes to timeAlarmRemindTime (column remind_time), and alertTime goes to
        // timeAlarmAlertTime (column alert_time).
        this.timeAlarmRemindTime = remindTime
        this.timeAlarmAlertTime = alertTime
        // rRule is kept as an opaque string, and a null argument clears any earlier rule.
        this.rrule = rRule
    }

    // Only the all-day group is written here. allDayNotifyType is not a parameter and keeps its
    // previous value.
    fun setDates(
        startTime: Long,
        endTime: Long,
        allDay: Int,
        allDayNextStartTime: Long,
        allDayNextEndTime: Long,
        allDayRrule: String?,
        allDaySnoozeTime: Long,
        allDayDismissedTime: Long,
        allDayNotificationTime: Long,
        allDayEventStatus: Int
    ) {
        // startTime and endTime fill allDayStartTime and allDayEndTime, not the alarm times that
        // setAlarmTime writes.
        this.allDayStartTime = startTime
        this.allDayEndTime = endTime
        // allDay is an Int kept exactly as passed, and no particular value is enforced.
        this.allDay = allDay
        this.allDayNextStartTime = allDayNextStartTime
        this.allDayNextEndTime = allDayNextEndTime
        this.allDayRrule = allDayRrule
        this.allDaySnoozeTime = allDaySnoozeTime
        this.allDayDismissedTime = allDayDismissedTime
        this.allDayNotificationTime = allDayNotificationTime
        // allDayEventStatus is separate from eventStatus. Both default to 0, which equals
        // EventStatus.NOT_ACTIVATED.
        this.allDayEventStatus = allDayEventStatus
    }

    // sharedItemId goes to shareItemId; serverCreatedTime and serverModifiedTime are stored in groupShareServerCreatedTime and
    // groupShareServerModifiedTime. No other group-share field is changed, including groupId,
    // spaceId and the dirty and deleted flags.
    fun setGroupShareInfo(
        sharedItemId: String?,
        creatorAccount: String?,
        creatorName: String?,
        modifierAccount: String?,
        modifierName: String?,
        serverCreatedTime: Long,
        serverModifiedTime: Long
    ) {
        this.shareItemId = sharedItemId
        // Null account or name arguments overwrite the stored values with null instead of keeping
        // them.
        this.creatorAccount = creatorAccount
        this.creatorName = creatorName
        this.modifierAccount = modifierAccount
        this.modifierName = modifierName
        this.groupShareServerCreatedTime = serverCreatedTime
        this.groupShareServerModifiedTime = serverModifiedTime
    }

    // Int codes whose name matches eventStatus and allDayEventStatus. Nothing in this class links
    // them to those fields, but both fields default to 0, which equals NOT_ACTIVATED.
    object EventStatus {
        const val NOT_ACTIVATED = 0
        const val ACTIVATED = 1
        const val EXPIRED = 2
        const val NOT_SET = 3
    }

    // Replaces the generated data-class toString with a hand-written one that prints every
    // property, the three lists through their own toString. Because the string is written by hand,
    // a property added to the constructor does not appear here until it is also added to this
    // string.
    override fun toString(): String {
        return "Reminder(" +
                "id=$id, uuid=$uuid, cloudUuid=$cloudUuid, createdTime=$createdTime, " +
                "modifiedTime=$modifiedTime, itemStatus=$itemStatus, itemColor=$itemColor, mainImageName=$mainImageName, " +
                "mainImageType=$mainImageType, deletedForCloud=$deletedForCloud, cloudSynced=$cloudSynced, dirtyForCloud=$dirtyForCloud, " +
                "cloudSyncedAccount=$cloudSyncedAccount, eventType=$eventType, eventStatus=$eventStatus, alertType=$alertType, " +
                "notifyType=$notifyType, repeatType=$repeatType, snoozeTime=$snoozeTime, notificationTime=$notificationTime, " +
                "dismissedTime=$dismissedTime, timeAlarmRemindTime=$timeAlarmRemindTime, timeAlarmAlertTime=$timeAlarmAlertTime, rrule=$rrule, " +
                "locationAlarmTransitionType=$locationAlarmTransitionType, locationAlarmLatitude=$locationAlarmLatitude, " +
                "locationAlarmLongitude=$locationAlarmLongitude, locationAlarmAddress=$locationAlarmAddress, " +
                "locationAlarmPlaceOfInterest=$locationAlarmPlaceOfInterest, locationAlarmLocality=$locationAlarmLocality, " +
                "unifiedProfileType=$unifiedProfileType, unifiedProfileName=$unifiedProfileName, locationAlarmRadius=$locationAlarmRadius, " +
                "occasionKey=$occasionKey, occasionType=$occasionType, occasionEventType=$occasionEventType, occasionName=$occasionName, " +
                "occasionInfo1=$occasionInfo1, occasionInfo2=$occasionInfo2, occasionInfo3=$occasionInfo3, " +
                "durationOptionStartTime=$durationOptionStartTime, durationOptionEndTime=$durationOptionEndTime, " +
                "allDayStartTime=$allDayStartTime, allDayEndTime=$allDayEndTime, allDay=$allDay, " +
                "allDayNextStartTime=$allDayNextStartTime, allDayNextEndTime=$allDayNextEndTime, allDayRrule=$allDayRrule, " +
                "allDaySnoozeTime=$allDaySnoozeTime, allDayDismissedTime=$allDayDismissedTime, allDayNotificationTime=$allDayNotificationTime, " +
                "allDayEventStatus=$allDayEventStatus, allDayNotifyType=$allDayNotifyType, groupId=$groupId, " +
                "dirtyForGroupShare=$dirtyForGroupShare, deletedForGroupShare=$deletedForGroupShare, " +
                "spaceId=$spaceId, groupType=$groupType, completedTime=$completedTime, " +
                "favorite=$favorite, weight=$weight, synced=$synced, " +
                "deleted=$deleted, shareItemId=$shareItemId, creatorAccount=$creatorAccount, " +
                "creatorName=$creatorName, modifierAccount=$modifierAccount, modifierName=$modifierName, " +
                "groupShareServerCreatedTime=$groupShareServerCreatedTime, groupShareServerModifiedTime=$groupShareServerModifiedTime, " +
                "updatedTime=$updatedTime, textItemList=$textItemList, cardDataList=$cardDataList, " +
                "attachedFileList=$attachedFileList, alarmDirty=$alarmDirty, itemStatusDirty=$itemStatusDirty" +
                ")"
    }

    companion object {
        const val TABLE_NAME = "reminder"

        /**
         * STATUS_UNREAD is the default for itemStatus, so a new reminder starts with an itemStatus
         * of 0.
         */
        const val STATUS_UNREAD = 0
        const val STATUS_READ = 1
        const val STATUS_COMPLETED = 2

        /**
         * groupType defaults to 0, which is the same value as GROUP_TYPE_LOCAL.
         */
        const val GROUP_TYPE_LOCAL = 0
        const val GROUP_TYPE_SHARE = 1
        const val GROUP_TYPE_GRAPH = 2

        /**
         * TYPE_NONE is the default for many separate fields: eventType, alertType, notifyType,
         * repeatType, mainImageType, the location transition type, the occasion type fields,
         * allDayEventStatus and allDayNotifyType. Changing it therefore changes all of those
         * defaults together. Within this class, COLOR_NONE is the default for itemColor only.
         */
        const val TYPE_NONE = 0
        const val COLOR_NONE = 0

        /**
         * String labels, separate from the Int GROUP_TYPE_ codes held in groupType.
         */
        const val LOCAL_GROUP = "LOCAL_GROUP"
        const val GRAPH_GROUP = "GRAPH_GROUP"
    }
}
