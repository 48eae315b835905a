/*
 * Maps a permission group name to a drawable resource for showing a watch app's permissions.
 * Lookup runs in three steps: first an exact match in groupPermissionIconMap, then a
 * case-insensitive prefix match against groupPermissionKeywordIconMap, and finally
 * R.drawable.permission_default.
 */
package com.samsung.android.companionservice.oobe.util

import com.samsung.android.companionservice.R

object WatchAppPermissionUtil {
    val TAG = "OOB:${WatchAppPermissionUtil::class.java.simpleName}"

    private val groupPermissionIconMap = hashMapOf<String, Int>(
        "android.permission-group.CALENDAR" to R.drawable.ic_perm_group_calendar,
        "android.permission-group.CALL_LOG" to R.drawable.ic_perm_group_call_logs,
        "android.permission-group.CAMERA" to R.drawable.ic_perm_group_camera,
        "android.permission-group.CONTACTS" to R.drawable.ic_perm_group_contacts,
        "android.permission-group.LOCATION" to R.drawable.ic_perm_group_location,
        "android.permission-group.MICROPHONE" to R.drawable.ic_perm_group_microphone,
        "android.permission-group.NEARBY_DEVICES" to R.drawable.ic_perm_group_nearby_devices,
        "android.permission-group.PHONE" to R.drawable.ic_perm_group_phone,
        "android.permission-group.SENSORS" to R.drawable.ic_perm_group_body_sensors,
        "android.permission-group.SMS" to R.drawable.ic_perm_group_sms,
        "android.permission-group.READ_MEDIA_AURAL" to R.drawable.ic_perm_group_music_and_audio,
        "android.permission-group.READ_MEDIA_VISUAL" to R.drawable.ic_perm_group_photos_and_videos,
        "android.permission-group.NOTIFICATIONS" to R.drawable.perm_group_notifications,
        "android.permission-group.STORAGE" to R.drawable.perm_group_files_and_media,
    )

    /**
     * Keys are prefixes, not full names: "notification_x" matches NOTIFICATION, but
     * "android.permission-group.ACTIVITY_RECOGNITION" matches neither entry because startsWith
     * only checks the start of the string. The two keys begin differently, so HashMap iteration
     * order never changes the result.
     */
    private val groupPermissionKeywordIconMap = hashMapOf(
        "ACTIVITY_RECOGNITION" to R.drawable.ic_perm_group_physical_activity,
        "NOTIFICATION" to R.drawable.perm_group_notifications,
    )

    fun getWatchAppPermissionGroupIcon(groupPermission: String?): Int {
        if (groupPermissionIconMap.containsKey(groupPermission)) {
            return groupPermissionIconMap[groupPermission]!!
        } else {
            groupPermissionKeywordIconMap.keys.forEach {
                // A null group fails containsKey, skips every keyword here and falls through to
                // the default icon.
                if (groupPermission != null) {
                    if (groupPermission.startsWith(it, true))
                        return groupPermissionKeywordIconMap[it]!!
                }
            }
        }
        return R.drawable.permission_default
    }
}
