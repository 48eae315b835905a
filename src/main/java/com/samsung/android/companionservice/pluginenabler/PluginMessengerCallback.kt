/*
 * Receives connection status and enable or disable completion results from PluginMessenger.
 */
package com.samsung.android.companionservice.pluginenabler

interface PluginMessengerCallback {
    fun onStatus(packageName: String, isSuccess: Boolean)
    fun onCompleteEnable(packageName: String, isSuccess: Boolean)
    fun onCompleteDisable(packageName: String, isSuccess: Boolean)
}
