package com.samsung.android.companionapps.reminder.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "reminder", indices = [Index(value = ["uuid"], unique = true)])
class Reminder : Columns.Reminder {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    @SerializedName("_id")
    @Transient
    private var id = 0L

    /**
     * General data
     */
    @ColumnInfo(name = "uuid")
    @SerializedName("uuid")
    private var uuid: String = ""
    @ColumnInfo(name = "cloud_uuid")
    @SerializedName("cloud_uuid")
    private var cloudUuid: String? = null
    @ColumnInfo(name = "time_created")
    @SerializedName("time_created")
    private var createdTime = 0L
    @ColumnInfo(name = "last_modified_time")
    @SerializedName("last_modified_time")
    private var modifiedTime = 0L
    @ColumnInfo(name = "item_status")
    @SerializedName("item_status")
    private var itemStatus = Columns.Reminder.ItemStatus.NORMAL
    @ColumnInfo(name = "item_color")
    @SerializedName("item_color")
    private var itemColor = Columns.Reminder.BackgroundColor.YELLOW
    /**
     * cloud sync data
     */
    @ColumnInfo(name = "main_image_name")
    @SerializedName("main_image_name")
    private var mainImageName: String? = null
    @ColumnInfo(name = "main_image_type")
    @SerializedName("main_image_type")
    private var mainImageType = Columns.Reminder.MainImageType.NO_IMAGE
    @ColumnInfo(name = "is_deleted_for_cloud")
    @SerializedName("is_deleted_for_cloud")
    private var deletedForCloud = 0
    @ColumnInfo(name = "is_cloud_synced")
    @SerializedName("is_cloud_synced")
    private var cloudSynced = 0
    @ColumnInfo(name = "is_dirty_for_cloud")
    @SerializedName("is_dirty_for_cloud")
    private var dirtyForCloud = 0
    @ColumnInfo(name = "cloud_synced_account")
    @SerializedName("cloud_synced_account")
    private var cloudSyncedAccount: String? = null

    @ColumnInfo(name = "event_type")
    @SerializedName("event_type")
    private var eventType = 0

    /**
     * Starts at EventStatus.NOT_ACTIVATED, which is 0, until an alarm state is assigned.
     */
    @ColumnInfo(name = "event_status")
    @SerializedName("event_status")
    private var eventStatus = EventStatus.NOT_ACTIVATED

    @ColumnInfo(name = "alert_type")
    @SerializedName("alert_type")
    private var alertType = Columns.Reminder.AlertType.TYPE_UNDEFINED

    @ColumnInfo(name = "notify_type")
    @SerializedName("notify_type")
    private var notifyType = 0

    @ColumnInfo(name = "repeat_type")
    @SerializedName("repeat_type")
    private var repeatType = Columns.Reminder.RepeatType.NONE

    @ColumnInfo(name = "snooze_time")
    @SerializedName("snooze_time")
    private var snoozeTime = 0L

    @ColumnInfo(name = "notification_time")
    @SerializedName("notification_time")
    private var notificationTime = 0L

    @ColumnInfo(name = "time_dismissed")
    @SerializedName("time_dismissed")
    private var dismissedTime = 0L

    /**
     * time alarm
     */
    @ColumnInfo(name = "remind_time")
    @SerializedName("remind_time")
    private var timeAlarmRemindTime = 0L

    @ColumnInfo(name = "alert_time")
    @SerializedName("alert_time")
    private var timeAlarmAlertTime = 0L

    @ColumnInfo(name = "rrule")
    @SerializedName("rrule")
    private var rrule: String? = null

    /**
     * location alarm
     */
    @ColumnInfo(name = "transition_type")
    @SerializedName("transition_type")
    private var locationAlarmTransitionType = Columns.Reminder.LocationAlarmTransitionType.ANY

    /**
     * Outside code can read latitude and longitude but cannot assign them, and both start at 0.0.
     */
    @ColumnInfo(name = "latitude")
    @SerializedName("latitude")
    var locationAlarmLatitude = 0.0
        private set

    @ColumnInfo(name = "longitude")
    @SerializedName("longitude")
    var locationAlarmLongitude = 0.0
        private set

    @ColumnInfo(name = "address")
    @SerializedName("address")
    private var locationAlarmAddress: String? = null
    @ColumnInfo(name = "place_of_interest")
    @SerializedName("place_of_interest")
    private var locationAlarmPlaceOfInterest: String? = null
    /**
     * Column names taken from Columns.Reminder constants are part of the table schema, here and
     * below. Changing such a constant renames the column, and Room then needs a migration for
     * existing databases.
     */
    @ColumnInfo(name = Columns.Reminder.LOCATION_ALARM_LOCALITY)
    @SerializedName("unified_profile_type")
    private var locationAlarmLocality: String? = null
    @ColumnInfo(name = "unified_profile_type")
    @SerializedName("unified_profile_type")
    var unifiedProfileType = 0
        private set
    @ColumnInfo(name = "unified_profile_name")
    @SerializedName("unified_profile_name")
    var unifiedProfileName: String? = null
        private set
    @ColumnInfo(name = "radius")
    @SerializedName("radius")
    var locationAlarmRadius = 0.0
        private set

    /**
     * occasion
     */
    @ColumnInfo(name = "occasion_key")
    @SerializedName("occasion_key")
    private var occasionKey: String? = null

    @ColumnInfo(name = "occasion_type")
    @SerializedName("occasion_type")
    private var occasionType = 0

    @ColumnInfo(name = "occasion_event_type")
    @SerializedName("occasion_event_type")
    var occasionEventType = 0
        private set

    @ColumnInfo(name = "occasion_name")
    @SerializedName("occasion_name")
    private var occasionName: String? = null

    @ColumnInfo(name = "occasion_info1")
    @SerializedName("occasion_info1")
    private var occasionInfo1: String? = null

    @ColumnInfo(name = "occasion_info2")
    @SerializedName("occasion_info2")
    private var occasionInfo2: String? = null

    @ColumnInfo(name = "occasion_info3")
    @SerializedName("occasion_info3")
    private var occasionInfo3: String? = null

    /**
     * duration
     */
    @ColumnInfo(name = Columns.Reminder.DURATION_START_TIME)
    @SerializedName("allDayStartTime")
    var durationOptionStartTime = 0L
        private set

    /**
     * JSON keys here do not follow the property names. Key allDayEndTime maps to
     * durationOptionEndTime, and key allDayStartTime above maps to durationOptionStartTime. The
     * allDay* properties below use the allDayTime* keys. Renaming any of these keys breaks reading
     * of JSON written with the current ones.
     */
    @ColumnInfo(name = Columns.Reminder.DURATION_END_TIME)
    @SerializedName("allDayEndTime")
    var durationOptionEndTime = 0L
        private set

    /**
     * allDay
     */
    @ColumnInfo(name = Columns.Reminder.ALLDAY_START_TIME)
    @SerializedName("allDayTimeStartTime")
    var allDayStartTime = 0L
        private set

    @ColumnInfo(name = Columns.Reminder.ALLDAY_END_TIME)
    @SerializedName("allDayTimeEndTime")
    var allDayEndTime = 0L
        private set

    @ColumnInfo(name = Columns.Reminder.ALLDAY)
    @SerializedName("allDay")
    var allDay = 0
        private set

    @ColumnInfo(name = Columns.Reminder.ALLDAY_NEXT_START_TIME)
    @SerializedName("allDayNextStartTime")
    var allDayNextStartTime = 0L
        private set

    @ColumnInfo(name = Columns.Reminder.ALLDAY_NEXT_END_TIME)
    @SerializedName("allDayNextEndTime")
    var allDayNextEndTime = 0L
        private set

    @ColumnInfo(name = Columns.Reminder.ALLDAY_RRULE)
    @SerializedName("allDayRrule")
    private var allDayRrule: String? = null

    @ColumnInfo(name = Columns.Reminder.ALLDAY_SNOOZE_TIME)
    @SerializedName("allDaySnoozeTime")
    var allDaySnoozeTime = 0L
        private set

    @ColumnInfo(name = Columns.Reminder.ALLDAY_DISMISSED_TIME)
    @SerializedName("allDayDismissedTime")
    var allDayDismissedTime = 0L
        private set

    @ColumnInfo(name = Columns.Reminder.ALLDAY_NOTIFICATION_TIME)
    @SerializedName("allDayNotificationTime")
    var allDayNotificationTime = 0L
        private set

    @ColumnInfo(name = Columns.Reminder.ALLDAY_EVENT_STATUS)
    @SerializedName("allDayEventStatus")
    var allDayEventStatus = 0
        private set

    @ColumnInfo(name = Columns.Reminder.ALLDAY_NOTIFY_TYPE)
    @SerializedName("allDayNotifyType")
    var allDayNotifyType = 0
        private set

    @ColumnInfo(name = Columns.Reminder.GROUP_ID)
    @SerializedName("group_id")
    private var groupId: String? = null
    @ColumnInfo(name = Columns.Reminder.DIRTY_FOR_GROUP_SHARE)
    @SerializedName("is_dirty_for_group_share")
    private var dirtyForGroupShare = 0
    @ColumnInfo(name = Columns.Reminder.DELETED_FOR_GROUP_SHARE)
    @SerializedName("is_deleted_for_group_share")
    private var deletedForGroupShare = 0

    @ColumnInfo(name = "space_id")
    @SerializedName("space_id")
    private var spaceId: String? = null
    @ColumnInfo(name = Columns.Reminder.GROUP_TYPE)
    @SerializedName("group_type")
    private var groupType = 0
    @ColumnInfo(name = Columns.Reminder.COMPLETED_TIME)
    @SerializedName("completedTime")
    private var completedTime = 0L
    /**
     * others
     */
    @ColumnInfo(name = Columns.Reminder.FAVORITE)
    @SerializedName("is_favorite")
    private var favorite = 0

    @ColumnInfo(name = "weight")
    @SerializedName("weight")
    private var weight = 0L

    @ColumnInfo(name = "is_synced")
    @SerializedName("is_synced")
    private var synced = 0

    @ColumnInfo(name = Columns.Reminder.DELETED)
    @SerializedName("is_deleted")
    private var deleted = 0

    @ColumnInfo(name = "shared_item_id")
    @SerializedName("shared_item_id")
    private var shareItemId: String? = null
    @ColumnInfo(name = Columns.Reminder.CREATOR_ACCOUNT)
    @SerializedName("creator_account")
    private var creatorAccount: String? = null
    @ColumnInfo(name = Columns.Reminder.CREATOR_NAME)
    @SerializedName("creator_name")
    private var creatorName: String? = null
    @ColumnInfo(name = "modifier_account")
    @SerializedName("modifier_account")
    private var modifierAccount: String? = null
    @ColumnInfo(name = "modifier_name")
    @SerializedName("modifier_name")
    private var modifierName: String? = null
    @ColumnInfo(name = Columns.Reminder.GROUP_SHARE_SERVER_CREATED_TIME)
    @SerializedName("group_share_server_created_time")
    private var groupShareServerCreatedTime = 0L
    @ColumnInfo(name = Columns.Reminder.GROUP_SHARE_SERVER_MODIFIED_TIME)
    @SerializedName("group_share_server_modified_time")
    private var groupShareServerModifiedTime = 0L
    @ColumnInfo(name = "updatedTime")
    @SerializedName("updatedTime")
    private var updatedTime = 0L
    @Ignore
    @SerializedName("text_list")
    private var textItemList: List<Text>? = null
    @Ignore
    @SerializedName("card_data_list")
    private var cardDataList: List<CardData>? = null
    @Ignore
    @SerializedName("attached_file_list")
    private var attachedFileList: List<AttachedFile>? = null
    @ColumnInfo(name = Columns.Reminder.ALARM_DIRTY)
    private var alarmDirty = 0
    @ColumnInfo(name = Columns.Reminder.ITEM_STATUS_DIRTY)
    private var itemStatusDirty = 0
    fun setLocationAlarmPlaceOfInterest(locationAlarmPlaceOfInterest: String?) {
        this.locationAlarmPlaceOfInterest = locationAlarmPlaceOfInterest
    }

    fun setLocationAlarmRadius(locationAlarmRadius: Double) {
        this.locationAlarmRadius = locationAlarmRadius
    }

    fun setLocationAlarmTransitionType(locationAlarmTransitionType: Int) {
        this.locationAlarmTransitionType = locationAlarmTransitionType
    }

    fun setMainImageName(mainImageName: String?) {
        this.mainImageName = mainImageName
    }

    fun setMainImageType(mainImageType: Int) {
        this.mainImageType = mainImageType
    }

    fun setModifiedTime(modifiedTime: Long) {
        this.modifiedTime = modifiedTime
    }

    fun setModifierAccount(modifierAccount: String?) {
        this.modifierAccount = modifierAccount
    }

    fun setModifierName(modifierName: String?) {
        this.modifierName = modifierName
    }

    fun setNotificationTime(notificationTime: Long) {
        this.notificationTime = notificationTime
    }

    fun setNotifyType(notifyType: Int) {
        this.notifyType = notifyType
    }

    fun setOccasionEventType(occasionEventType: Int) {
        this.occasionEventType = occasionEventType
    }

    fun setOccasionInfo1(occasionInfo1: String?) {
        this.occasionInfo1 = occasionInfo1
    }

    fun setOccasionInfo2(occasionInfo2: String?) {
        this.occasionInfo2 = occasionInfo2
    }

    fun setOccasionInfo3(occasionInfo3: String?) {
        this.occasionInfo3 = occasionInfo3
    }

    fun setOccasionKey(occasionKey: String?) {
        this.occasionKey = occasionKey
    }

    fun setOccasionName(occasionName: String?) {
        this.occasionName = occasionName
    }

    fun setOccasionType(occasionType: Int) {
        this.occasionType = occasionType
    }

    fun setRepeatType(repeatType: Int) {
        this.repeatType = repeatType
    }

    fun setRrule(rrule: String?) {
        this.rrule = rrule
    }

    fun setShareItemId(shareItemId: String?) {
        this.shareItemId = shareItemId
    }

    fun setSnoozeTime(snoozeTime: Long) {
        this.snoozeTime = snoozeTime
    }

    fun setSpaceId(spaceId: String?) {
        this.spaceId = spaceId
    }

    fun setSynced(synced: Int) {
        this.synced = synced
    }

    fun setTextItemList(textItemList: List<Text>?) {
        this.textItemList = textItemList
    }

    fun setTimeAlarmAlertTime(timeAlarmAlertTime: Long) {
        this.timeAlarmAlertTime = timeAlarmAlertTime
    }

    fun setTimeAlarmRemindTime(timeAlarmRemindTime: Long) {
        this.timeAlarmRemindTime = timeAlarmRemindTime
    }

    fun setUnifiedProfileName(unifiedProfileName: String?) {
        this.unifiedProfileName = unifiedProfileName
    }

    fun setUnifiedProfileType(unifiedProfileType: Int) {
        this.unifiedProfileType = unifiedProfileType
    }

    fun setUpdatedTime(updatedTime: Long) {
        this.updatedTime = updatedTime
    }

    /**
     * Two rows left with the initial uuid would collide under the unique index, so each reminder
     * needs its own uuid before it is inserted.
     */
    fun setUuid(uuid: String) {
        this.uuid = uuid
    }

    fun setWeight(weight: Long) {
        this.weight = weight
    }

    /**
     * These codes are stored as Int in event_status and written as numbers in JSON. Existing
     * values must keep their numbers, or stored rows and received JSON will read as a different
     * status.
     */
    object EventStatus {
        const val NOT_ACTIVATED = 0
        const val ACTIVATED = 1
        const val EXPIRED = 2
        const val NOT_SET = 3
    }

    /**
     * Prints every field, including the three ignored lists through their own toString, or null
     * when they are unset. A field added to the class appears here only if it is also added to
     * this string.
     */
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

    }
}
