package com.samsung.android.plugin.sharedlib.permission

import android.Manifest
import android.Manifest as man
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import com.samsung.android.companionservice.sharedlib.R
import com.samsung.android.plugin.sharedlib.log.Log
import java.util.HashMap

/**
 * Lookup tables from permission group or permission names to string and drawable resource ids for
 * permission popups, plus a mapping from individual permissions to their group.
 */
object PermissionGroupInfo {
    private val TAG = PermissionGroupInfo::class.java.simpleName

    /**
     * An iconId of 0 means the entry has no icon; only the sensitive-permission entries use it.
     */
    data class ResourceInfo (
        val titleId: Int, val descriptionId: Int, val iconId: Int
    )

    // define the map since the automatic resource id is nothing but integer variable.
    private val _groupPermissionMap = HashMap<String, ResourceInfo>().apply {
        /**
         * Keys are permission group names, the same strings getGroupFromPermission returns, so its
         * result can be passed straight to the group lookups.
         */
        put(
            Manifest.permission_group.PHONE, ResourceInfo(
                R.string.oobe_permission_phone_title, R.string.oobe_permission_phone_desc,
                R.drawable.ic_perm_group_phone
            )
        )
        put(
            Manifest.permission_group.CONTACTS, ResourceInfo(
                R.string.oobe_permission_contacts_title, R.string.oobe_permission_contacts_desc,
                R.drawable.ic_perm_group_contacts
            )
        )
        put(
            Manifest.permission_group.SMS, ResourceInfo(
                R.string.oobe_permission_sms_title, R.string.oobe_permission_sms_desc,
                R.drawable.ic_perm_group_sms
            )
        )
        put(
            Manifest.permission_group.CALENDAR, ResourceInfo(
                R.string.oobe_permission_calendar_title, R.string.oobe_permission_calendar_desc,
                R.drawable.ic_perm_group_calendar
            )
        )
        /**
         * The description reuses the notification access text, which is also the description of
         * the BIND_NOTIFICATION_LISTENER_SERVICE entry below.
         */
        put(
            Manifest.permission_group.NOTIFICATIONS, ResourceInfo(
                R.string.oobe_permission_notificatioin_title,
                R.string.oobe_permission_notification_access_desc,
                R.drawable.ic_perm_group_notifications
            )
        )
        put(Manifest.permission_group.CALL_LOG, ResourceInfo(
            R.string.oobe_permission_calllog_title, R.string.oobe_permission_calllog_desc,
            R.drawable.ic_perm_group_call_logs))
        /**
         * The audio and the visual media groups both show the storage description; only their
         * titles and icons differ.
         */
        put(man.permission_group.READ_MEDIA_AURAL, ResourceInfo(
            R.string.oobe_permission_music_audio_title, R.string.oobe_permission_storage_desc,
            R.drawable.ic_perm_group_music_and_audio))
        put(man.permission_group.READ_MEDIA_VISUAL, ResourceInfo(
            R.string.oobe_permission_photo_video_title, R.string.oobe_permission_storage_desc,
            R.drawable.ic_perm_group_photos_and_videos))

        put(man.permission_group.STORAGE, ResourceInfo(
            R.string.oobe_permission_storage_title, R.string.oobe_permission_storage_desc,
            R.drawable.ic_perm_group_files_and_media))

        put(man.permission_group.NEARBY_DEVICES, ResourceInfo(
            R.string.oobe_permission_nearby_devices_title,
            R.string.oobe_permission_nearby_devices_desc,
            R.drawable.ic_perm_group_nearby_devices))

        /**
         * Chosen once, when the object is first initialised. The equality test matches API 31
         * only; 32 and later get the general location text.
         */
        val locationDescId = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S)
            R.string.oobe_permission_location_wifi_direct_desc
        else
            R.string.oobe_permission_location_desc
        put(man.permission_group.LOCATION, ResourceInfo(
            R.string.oobe_permission_location_title, locationDescId,
            R.drawable.ic_perm_group_location))
        put(man.permission_group.CAMERA, ResourceInfo(
            R.string.oobe_permission_camera_title, R.string.oobe_permission_camera_desc,
            R.drawable.ic_perm_group_camera))
    }

    // some permissions are special in that they require a users permission, but are not based on privacy.
    // A description for them is shown here.
    private val _sensitivePermissionMap = HashMap<String, ResourceInfo>().apply {
        // Read only by the sensitive title and description getters, so the 0 icon ids are never
        // passed to getDrawable.
        put(
            man.permission.SYSTEM_ALERT_WINDOW,
            ResourceInfo(
                R.string.oobe_sensitive_system_alert_title,
                R.string.oobe_sensitive_system_alert_desc,
                0
            )
        )
        put(
            man.permission.BIND_NOTIFICATION_LISTENER_SERVICE,
            ResourceInfo(
                R.string.oobe_permission_notification_access_title,
                R.string.oobe_permission_notification_access_desc,
                0
            )
        )
    }

    /**
     * Gets the permission group for the provided permission.
     * Use `PermissionGroupInfo.getGroupPermissionDescription()` with the returned group to get
     * a user friendly description of the group that can be displayed.
     * If the permission is not in the table then an empty string will be returned.
     */
    fun getGroupFromPermission(permission: String): String {
        // Any permission not listed falls through to the log and the empty result below.
        when (permission) {
            man.permission.READ_SMS ->                  return man.permission_group.SMS
            man.permission.READ_CALENDAR ->             return man.permission_group.CALENDAR
            man.permission.POST_NOTIFICATIONS ->        return man.permission_group.NOTIFICATIONS
            man.permission.READ_CALL_LOG ->             return man.permission_group.CALL_LOG
            man.permission.ACCESS_FINE_LOCATION ->      return man.permission_group.LOCATION
            man.permission.ANSWER_PHONE_CALLS ->        return man.permission_group.PHONE
            man.permission.RECEIVE_WAP_PUSH ->          return man.permission_group.SMS
            man.permission.READ_PHONE_NUMBERS ->        return man.permission_group.PHONE
            man.permission.NEARBY_WIFI_DEVICES ->       return man.permission_group.NEARBY_DEVICES
            man.permission.RECEIVE_MMS ->               return man.permission_group.SMS
            man.permission.RECEIVE_SMS ->               return man.permission_group.SMS
            man.permission.BLUETOOTH_CONNECT ->         return man.permission_group.NEARBY_DEVICES
            man.permission.READ_PHONE_STATE ->          return man.permission_group.PHONE
            man.permission.SEND_SMS ->                  return man.permission_group.SMS
            man.permission.CALL_PHONE ->                return man.permission_group.PHONE
            man.permission.READ_MEDIA_IMAGES ->         return man.permission_group.READ_MEDIA_VISUAL
            man.permission.WRITE_CONTACTS ->            return man.permission_group.CONTACTS
            man.permission.WRITE_CALENDAR ->            return man.permission_group.CALENDAR
            man.permission.WRITE_CALL_LOG ->            return man.permission_group.CALL_LOG
            man.permission.READ_MEDIA_AUDIO ->          return man.permission_group.READ_MEDIA_AURAL
            man.permission.READ_MEDIA_VIDEO ->          return man.permission_group.READ_MEDIA_VISUAL
            man.permission.USE_SIP ->                   return man.permission_group.PHONE
            man.permission.PROCESS_OUTGOING_CALLS ->    return man.permission_group.CALL_LOG
            "android.permission.READ_CELL_BROADCASTS" -> return man.permission_group.SMS
            man.permission.WRITE_EXTERNAL_STORAGE ->    return man.permission_group.STORAGE
            man.permission.READ_CONTACTS ->             return man.permission_group.CONTACTS
            man.permission.BLUETOOTH_SCAN ->            return man.permission_group.NEARBY_DEVICES
            man.permission.ADD_VOICEMAIL ->             return man.permission_group.PHONE
            man.permission.CAMERA ->                    return man.permission_group.CAMERA
        }
        // The empty string is not a key in either map, so passing it on yields "", null or 0 from
        // the other getters.
        Log.i(TAG, "getGroupFromPermission() unknown permission : $permission")
        return ""
    }

    /**
     * Returns a description for the permission group.
     * If the group is not one of the known groups then an empty string will be returned.
     * @param context - If null then an empty string will always be returned.
     * @param permission - The permission group name.  E.g. "android.permission-group.CALL_LOG"
     */
    fun getGroupPermissionDescription(context: Context?, permission: String): String {
        // Stays empty when the context is null or the group is unknown.
        var description = ""
        val info = _groupPermissionMap[permission]
        context?.let { ctx ->
            info?.apply {
                ctx.getString(info.descriptionId)?.let {
                    description = it
                }
            }
        }
        return description
    }

    /**
     * Get the group permission icon drawable. E.g. pass, "android.permission-group.PHONE"
     * Permission Group -> Permission Group Icon
     * Default. null
     *
     * @param context - If null then null will always be returned.
     * @param permission - The permission group name.  E.g. "android.permission-group.CALL_LOG"
     */
    fun getGroupPermissionIcon(context: Context?, permission: String): Drawable? {
        var iconDrawable: Drawable? = null
        val info = _groupPermissionMap[permission]
        // A missing group or a null context leaves the result null.
        info?.let { it ->
            val id = it.iconId
            context?.getDrawable(id)?.let {
                iconDrawable = it
            }
        }
        return iconDrawable
    }

    /**
     * Get the group permission icon resource id, or 0 for an unknown group.
     * Permission Group -> Permission Group Icon
     *
     * @param permission - The permission group name.  E.g. "android.permission-group.PHONE"
     */
    fun getGroupPermissionIconId(permission: String): Int {
        // 0 is never a valid Android resource id, so callers can test for it.
        val info = _groupPermissionMap[permission]
        return info?.run {
            iconId
        }?: run {
            0
        }
    }

    /**
     * Same rules as the description: a null context or an unknown group gives an empty string.
     */
    fun getGroupPermissionTitle(context: Context?, permission: String): String {
        var title = ""
        val info = _groupPermissionMap[permission]
        context?.let { ctx ->
            info?.apply {
                ctx.getString(info.titleId)?.let {
                    title = it
                }
            }
        }
        return title
    }

    /**
     * Returns a description for permissions that require a users permission but
     * are not based on privacy.  These include permissions like "Draw over other apps"
     * and notification access.
     * This function will return an empty string for permissions that are treated
     * with privacy based or danger based approach.  These include permissions like
     * Contacts, Location, SMS, etc.
     *
     * @param context - If null then an empty string will always be returned.
     * @param permission - The required permission name.  E.g. "android.permission.SYSTEM_ALERT_WINDOW"
     */
    fun getSensitivePermissionDescription(context: Context?, permission: String): String {
        var description = ""
        // Only SYSTEM_ALERT_WINDOW and BIND_NOTIFICATION_LISTENER_SERVICE are found here; group
        // names and other permissions give "".
        _sensitivePermissionMap[permission]?.apply info@{
            context?.apply {
                getString(this@info.descriptionId)?.let {
                    description = it
                }
            }
        }
        return description
    }

    /**
     * Returns the title for the same two permissions, or an empty string for a null context or any
     * other permission.
     */
    fun getSensitivePermissionTitle(context: Context?, permission: String): String {
        var description = ""
        _sensitivePermissionMap[permission]?.apply info@{
            context?.apply {
                getString(this@info.titleId)?.let {
                    description = it
                }
            }
        }
        return description
    }
}
