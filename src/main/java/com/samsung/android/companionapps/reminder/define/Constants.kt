/*
 * Holds compile-time string names shared across the app: fully qualified receiver and activity
 * class names, broadcast actions, notification channel ids, intent extra keys and the values used
 * by the EXTRA_ACTION_TYPE_ constants.
 */
package com.samsung.android.companionapps.reminder.define

object Constants {
    /**
     * Base prefix: every receiver, activity and action name below except
     * ACTION_MOBILE_SERVICE_PROFILE_ADD_LOCATION_POPUP is built from it by string template, so
     * changing it renames all of them.
     */
    const val PACKAGE_REMINDER = "com.samsung.android.app.reminder"
    const val GROUP_ACTION_RECEIVER = "$PACKAGE_REMINDER.ui.receiver.GroupActionReceiver"
    const val MAIN_LIST_ACTIVITY_CLASS = "$PACKAGE_REMINDER.ui.list.main.MainListActivity"
    const val SETTING_ACTIVITY_CLASS = "$PACKAGE_REMINDER.ui.settings.SettingsActivity"
    const val GEAR_RECEIVER = "$PACKAGE_REMINDER.gear.receiver.GearReceiver"
    const val WEAR_DATA_RECEIVED = "$PACKAGE_REMINDER.WEAR_DATA_RECEIVED"
    /**
     * Uses its own package prefix rather than PACKAGE_REMINDER.
     */
    const val ACTION_MOBILE_SERVICE_PROFILE_ADD_LOCATION_POPUP = "com.samsung.android.samsungaccount.action.OPEN_PLACES"
    const val ACTION_SHOW_GROUP_LIST_COMPLETED = "$PACKAGE_REMINDER.action.SHOW_GROUP_LIST_COMPLETED"

    const val CHANNEL_ID_RINGTONE = "REMINDER_CHANNEL_ID_RINGTONE"
    const val CHANNEL_ID_NOTIFICATION = "REMINDER_CHANNEL_ID_NOTIFICATION"

    const val EXTRA_REQUEST_MODEL_JSON = "request_model_json"
    const val EXTRA_KEY_PLACE_ACTION = "place_action"
    const val EXTRA_SUBJECT = "subject"

    const val EXTRA_ACTION_TYPE_SHOW_ON_PHONE = "action_show_on_phone"
    const val EXTRA_ACTION_TYPE_SHOW_ON_PHONE_COMPLETED = "action_show_on_phone_completed"
    const val EXTRA_ACTION_TYPE_ADD_PLACE_ON_PHONE = "action_add_place_on_phone"
    const val EXTRA_ACTION_TYPE_OPEN_WEB = "action_show_on_phone_web"
    const val EXTRA_ACTION_TYPE_OPEN_EMAIL = "action_open_email"
}
