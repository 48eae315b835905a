/*
 * Holds string key constants for sync flags, connection status, device, node and phone ids, plugin
 * version and reset, so readers and writers of a field use the same name.
 */
package com.samsung.android.companionapps.gallery.utils

object KeyUtil {
    const val KEY_BACKGROUND_AUTO_SYNC = "bg_auto_sync"
    const val KEY_FORCE_SYNC = "force_sync"

    const val KEY_CONNECTION_STATUS = "connection_status"

    const val KEY_DEVICE_ID = "device_id"
    const val KEY_DEVICE_ADDRESS = "device_address"
    const val KEY_NODE_ID = "nodeId"
    const val KEY_ADD_IMAGES = "add_images_type"

    const val KEY_PHONE_DEVICE_ID = "phone_device_id"
    const val KEY_PLUGIN_VERSION = "plugin_version"
    const val KEY_RESET_SYNC_DATA = "reset_sync_data"
}
