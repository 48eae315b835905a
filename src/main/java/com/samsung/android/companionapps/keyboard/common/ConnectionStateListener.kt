package com.samsung.android.companionapps.keyboard.common

import android.content.Intent

import com.samsung.android.companionservice.aidl.connection.ConnectionStatus

/**
 * Used to get the information of the connection state.
 */
interface ConnectionStateListener {

    fun onOOBEFinished(intent: Intent)

    /**
     * Reports the new status for the device with the given Bluetooth address.
     */
    fun onConnectionStateChanged(btAddress: String?, connectionStatus: ConnectionStatus?)

    fun onCompanionServiceInitialized()
}
