/*
 * Callback that asks for server information from a device at a given IP address.
 */
package com.samsung.android.companionservice.watchface.filetransfer.wifi

interface IWifiDataEventListener {
    fun requestServerInfo(deviceId: String, ip: String)
}
