/*
 * Registers the manager's Wi-Fi P2P broadcast receiver with that receiver's shared intent filter
 * and returns the registration call's result.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import android.content.Intent
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.safeRegisterReceiver

internal fun WifiP2pFileManager.registerWifiP2pReceiver(): Intent? {
    return context.safeRegisterReceiver(
        wifiP2pReceiver, WifiP2pBroadcastReceiver.intentFilter
    )
}
