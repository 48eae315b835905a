/*
 * Callback contract for connection-state changes, OOBE completion and restore completion, fired by
 * ConnectionStateManager.
 */
package com.samsung.android.companionapps.contacts

import com.samsung.android.companionservice.aidl.connection.ConnectionType

interface ConnectionStateListener {
    fun onConnectionStateChanged(deviceId: String, nodeId: String, type: ConnectionType)
    fun onOobeComplete(deviceId: String, nodeId: String, type: ConnectionType, isPhoneSwitched: Boolean)
    fun onRestoreComplete()
}
