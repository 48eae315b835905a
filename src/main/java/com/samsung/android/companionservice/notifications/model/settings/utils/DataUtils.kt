/*
 * Reads single watch settings through SettingsCompanionLinker and posts whole
 * notification-settings requests on the default EventBus. The two getters query one setting for a
 * node using the uriPath, key and valueType of a settings entry, and turn any exception into a
 * fallback value so it does not reach callers. The two senders fill SettingsAttribute.AllSettings
 * with a JSON payload, the node id and a message type, then post it. A Set message carries the
 * full payload, and a Get message carries an empty object.
 */
package com.samsung.android.companionservice.notifications.model.settings.utils

import com.samsung.android.companionservice.aidl.notifications.NotificationSettings
import com.samsung.android.companionservice.linker.SettingsCompanionLinker
import com.samsung.android.companionservice.settings.dataitem.SoundSettings
import com.samsung.android.companionservice.settings.dataitem.SyncDoNotDisturbSettings
import com.samsung.android.plugin.sharedlib.consant.notifications.MessageType
import com.samsung.android.plugin.sharedlib.consant.notifications.SettingsAttribute
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

internal fun getCurrentDndSyncStatus(nodeId: String): Boolean {
    // A null result becomes false through the elvis operator. A non-Boolean result throws
    // ClassCastException, which the catch also maps to false, so callers see false both for "off"
    // and for "could not read".
    return try {
        (SettingsCompanionLinker.getSettingsData(
            nodeId,
            SyncDoNotDisturbSettings.SYNC_DO_NOT_DISTURB_IS_CHECKED.uriPath,
            SyncDoNotDisturbSettings.SYNC_DO_NOT_DISTURB_IS_CHECKED.key,
            SyncDoNotDisturbSettings.SYNC_DO_NOT_DISTURB_IS_CHECKED.valueType) as Boolean?) ?: false
    } catch (e: Exception) {
        false
    }
}

internal fun getCurrentWatchSoundMode(nodeId: String): String {
    return try {
        // The cast is to non-nullable String, so a null or non-String result throws, and the catch
        // returns an empty string instead.
        SettingsCompanionLinker.getSettingsData(
            nodeId,
            SoundSettings.SOUND_MODE.uriPath,
            SoundSettings.SOUND_MODE.key,
            SoundSettings.SOUND_MODE.valueType) as String
    } catch (e: Exception) {
        ""
    }
}

internal fun sendAllSettings(nodeId: String, settings: NotificationSettings) {
    val data = JSONObject()
    // This flag is inverted on the wire: whenPhoneNotInUse true sends 0, and false sends 1.
    data.put("alerts_on_watch", if (settings.showPhoneNotificationsOnWatch.whenPhoneNotInUse) { 0 } else { 1 })
    data.put("alerts_on_phone", settings.getMuteOnPhone())
    data.put("notification_indicator", settings.advancedSettings.indicator)
    data.put("notification_aloud", settings.advancedSettings.readNotificationAloud)
    data.put("read_notification_aloud_v2", settings.advancedSettings.intReadNotificationAloud)
    data.put("show_with_details", settings.advancedSettings.showWithDetails)
    data.put("turn_on_screen", settings.advancedSettings.turnOnScreen)
    data.put("turn_on_for_new_apps", settings.advancedSettings.turnOnNewApps)
    // setData attaches the payload, the target node and the Set message type before the object is
    // posted.
    val stream = SettingsAttribute.AllSettings
    stream.setData(data, nodeId, MessageType.Set.value)
    EventBus.getDefault().post(stream)
}

internal fun sendGetAllSettings(nodeId: String) {
    val data = SettingsAttribute.AllSettings
    // A request for all settings sends an empty JSON object with the Get message type.
    data.setData(JSONObject(), nodeId, MessageType.Get.value)
    EventBus.getDefault().post(data)
}
