/*
 * Holds the intent action strings and extra keys that the connection code uses, drawn from
 * platform, wearable, host manager and software update namespaces. Each is a plain constant, so
 * matching depends on the exact text.
 */
package com.samsung.android.companionservice.connection.bluetooth.define

object IntentName {
    const val ACTION_PACKAGE_INSTALL_STARTED = "com.samsung.android.intent.action.PACKAGE_INSTALL_STARTED"
    const val ACTION_DEVICE_DISCONNECT_PRE_NOTIFICATION = "com.samsung.android.wearable.action.DEVICE_DISCONNECT_PRE_NOTIFICATION"
    const val ACTION_OOBE_FINISHED = "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED"
    const val ACTION_AUTO_SWITCH_REQUEST = "com.samsung.android.hostmanager.ACTION_AUTO_SWITCH_REQUEST"
    const val ACTION_SDK_WEARABLE_DEVICE_UPDATED = "com.samsung.android.wearable.action.ACTION_SDK_WEARABLE_DEVICE_UPDATED"

    const val ACTION_WEARABLE_WEARING_STATE_CHANGED = "com.samsung.android.wearable.watchstatus.action.WEARABLE_WEARING_STATE_CHANGED"
    const val ACTION_CONNECTION_DISCONNECTED_FOR_GALAXY_WEARABLE = "android.intent.watchmanager.action.CONNECTION_DISCONNECTED"
    const val ACTION_DISCONNECT_API_CALLED_SUCCESSFULLY = "android.intent.watchmanager.action.DISCONNECT_API_CALLED_SUCCESSFULLY"
    const val WATCH_SOFTWARE_UPDATE_NOTIFY_BEFORE_INSTALL = "com.samsung.android.companionapps.softwareupdate.NOTIFY_BEFORE_INSTALL"
    /**
     * Unlike the entries above, this is an extra key, not an action. It sits next to the software
     * update action it is read from.
     */
    const val EXTRA_FOTA_SHOW = "shows"

    const val PLUGIN_UPDATE_FINISH_IN_TUHM = "com.samsung.android.app.watchmanager.PLUGIN_UPDATE_FINISH_IN_TUHM"
    /**
     * These extra keys follow the plugin update action but are plain keys, not actions.
     */
    const val EXTRA_DEVICE_ID = "device_id"
    const val EXTRA_TYPE = "notify_type"
}
