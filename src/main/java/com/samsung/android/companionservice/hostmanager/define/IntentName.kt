/*
 * Holds string constants for one intent action, the extra keys that carry a requesting package
 * name, a device address and a package list, and a permission name.
 */
package com.samsung.android.companionservice.hostmanager.define

object IntentName {
    const val PLUGIN_UPDATE_INFO_REQUEST: String =
        "com.samsung.android.app.watchmanager.action.PLUGIN_UPDATE_INFO_REQUEST"
    const val EXTRA_REQUEST_PACKAGE_NAME: String = "request_package_name"
    const val EXTRA_DEVICE_ADDRESS: String = "device_address"
    const val EXTRA_UPDATE_REQUEST_PACKAGE_LIST: String =
        "extra_update_request_package_list"
    const val PERMISSION_GALAXY_WEARABLE_PLUGIN: String =
        "com.samsung.android.app.watchmanager.permission.GALAXY_WEARABLE_PLUGIN"
}
