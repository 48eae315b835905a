/*
 * Intent action names and extra keys read by the factory and the handlers. Also holds the
 * preference file name and the key prefix under which setup completion is stored per Bluetooth
 * address.
 */
package com.samsung.android.companionapps.calendar.connection

/**
 * Define constants for watch connection.
 */
object WatchConnectionConstants {
    const val ACTION_DEVICE_CONNECTION_STATE_CHANGED: String =
        "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED"
    const val ACTION_OOBE_FINISHED: String = "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED"
    const val DEVICE_ADDRESS: String = "device_address"
    const val KEY_CONNECTION_STATUS: String = "connection_status"
    const val NODE_ID: String = "nodeId"
    const val NODE_ID_FOR_OOBE: String = "oobe_finish_device_node_id"
    const val PHONE_SWITCHING: String = "phone_switching"
    const val SETUP_WIZARD_PREF_NAME: String = "setupwizard_pref_name"
    const val SETUP_WIZARD_PREF_COMPLETE_KEY_PREFIX: String = "setupwizard_complete_"
}
