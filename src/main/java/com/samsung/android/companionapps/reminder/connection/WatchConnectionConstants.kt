/*
 * Holds the broadcast action names and intent extra keys that the watch-connection handlers and
 * their factory read, plus a setup-wizard preference file name and key prefix. Handlers compare
 * these strings exactly.
 */
package com.samsung.android.companionapps.reminder.connection

object WatchConnectionConstants {

    const val ACTION_DEVICE_CONNECTION_STATE_CHANGED = "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED"
    const val ACTION_OOBE_FINISHED = "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED"
    const val NODE_ID = "nodeId"
    const val NODE_ID_FOR_OOBE = "oobe_finish_device_node_id"
    const val DEVICE_ADDRESS = "device_address"
    const val KEY_CONNECTION_STATUS = "connection_status"
    const val LAUNCH_DATA_PHONE_SWITCHING = "phone_switching"

    const val SETUP_WIZARD_PREF_NAME = "setupwizard_pref_name"
    const val SETUP_WIZARD_PREF_COMPLETE_KEY_PREFIX = "setupwizard_complete_"
}
