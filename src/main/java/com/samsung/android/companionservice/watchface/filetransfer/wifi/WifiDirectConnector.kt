/*
 * Issues Wi-Fi Direct connect and disconnect requests through ConnectionCompanionLinker under the
 * "watchface" name. A listener must be set before connect(), because without one connect does
 * nothing. onFinish drops the listener and then disconnects, so a later connect does nothing until
 * a new listener is set.
 */
package com.samsung.android.companionservice.watchface.filetransfer.wifi

import android.content.Context
import com.samsung.android.companionservice.aidl.wifidirect.WiFiDirectListener
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.settings.util.log.simple.name.TAG

class WifiDirectConnector(val context: Context) {
    private var wifiDirectListener: WiFiDirectListener? = null

    fun setWifiDirectListener(listener: WiFiDirectListener) {
        WFLog.w(TAG, "setWifiDirectListener $listener")
        wifiDirectListener = listener
    }

    fun connect() {
        WFLog.w(TAG, "connect() >> $wifiDirectListener")
        wifiDirectListener?.let {
            ConnectionCompanionLinker.requestWifiDirectConnect("watchface", it)
        }
    }

    /**
     * Does not depend on the listener, so it sends the request even when none was ever set.
     */
    fun disconnect() {
        WFLog.w(TAG, "disconnect")
        ConnectionCompanionLinker.requestWifiDirectDisconnect("watchface")
    }

    fun onFinish() {
        WFLog.d(TAG, "onFinish")
        wifiDirectListener = null
        disconnect()
    }
}
