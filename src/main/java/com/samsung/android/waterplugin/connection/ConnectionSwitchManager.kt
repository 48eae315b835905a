/*
 * Process-wide holder of device-switch state that AutoSwitchReceiver writes and then reports to
 * switchCallback.
 */
package com.samsung.android.waterplugin.connection

internal object ConnectionSwitchManager {
    val logTag = "CM::${ConnectionSwitchManager::class.simpleName}"
    var pendingDeviceId: String? = null
    var switchCallback: ((String?) -> Unit)? = null
    var autoSwitchRequested: Boolean = false
    val autoSwitchReceiver = AutoSwitchReceiver()
    var switchDeviceId: String? = null
}
