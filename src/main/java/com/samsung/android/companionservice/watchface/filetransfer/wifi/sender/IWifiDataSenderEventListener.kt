/*
 * Events a Wi-Fi Direct data sender raises: connection changes, progress messages and transfer
 * results.
 */
package com.samsung.android.companionservice.watchface.filetransfer.wifi.sender

import com.samsung.android.companionservice.watchface.filetransfer.wifi.IWifiDataEventListener

interface IWifiDataSenderEventListener : IWifiDataEventListener {
    /**
     * Defaults let callers report only the result.
     */
    fun fileSendingDone(result: Boolean, packageName: String = "", className: String = "", extraArg: String = "")
    fun onConnectWifiDirect()
    fun onDisConnectWifiDirect()
    fun sendCallback(msg: String, param: String)
}
