/*
 * Holds one app-wide set of ConnectionStateListener instances and forwards each connection, OOBE
 * and restore event to all of them in turn. Listeners join and leave through the register and
 * unregister calls.
 */
package com.samsung.android.companionapps.contacts

import com.samsung.android.companionservice.aidl.connection.ConnectionType

object ConnectionStateManager {
    /**
     * mutableSetOf keeps insertion order, so callbacks run in registration order, and adding the
     * same listener twice has no effect.
     */
    private val listenerList: MutableSet<ConnectionStateListener> = mutableSetOf()

    fun onConnectionStateChanged(deviceId: String, nodeId: String, type: ConnectionType) {
        listenerList.forEach {
            it.onConnectionStateChanged(deviceId, nodeId, type)
        }
    }

    fun onOobeComplete(deviceId: String, nodeId: String, type: ConnectionType, isPhoneSwitched: Boolean) {
        listenerList.forEach {
            it.onOobeComplete(deviceId, nodeId, type, isPhoneSwitched)
        }
    }

    fun onRestoreComplete() {
        listenerList.forEach {
            it.onRestoreComplete()
        }
    }

    fun registerConnectionStateManager(listener: ConnectionStateListener) {
        listenerList.add(listener)
    }

    fun unregisterConnectionStateManager(listener: ConnectionStateListener) {
        // Removing a listener that was never registered does nothing.
        listenerList.remove(listener)
    }
}
