/*
 * Routes Bluetooth broadcast Intents from the default EventBus to the matching ConnectionHandler
 * callbacks. Building the handler registers it, so events reach it from then on. Each event runs
 * on an EventBus background thread. The Intent is passed on unchanged, and ConnectionHandler does
 * any further parsing.
 */
package com.samsung.android.companionservice.connection.bluetooth.eventhandler

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.content.Intent
import com.samsung.android.companionservice.connection.bluetooth.ConnectionHandler
import com.samsung.android.companionservice.connection.bluetooth.define.event.BluetoothEvent
import com.samsung.android.companionservice.connection.log.CMLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val TAG = "BluetoothEventHandler"

class BluetoothEventHandler(private val connectionHandler: ConnectionHandler) {
    init {
        CMLog.enter(TAG, "init")
        // Because it registers in init, the instance receives BluetoothEvent posts as soon as it
        // exists, and each extra instance would receive every event too.
        EventBus.getDefault().register(this)
    }

    /**
     * BACKGROUND mode keeps ConnectionHandler work off the main thread. Events posted from the
     * main thread run on the EventBus background thread, and other events run on the poster's
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onBluetoothEvent(bluetoothEvent: BluetoothEvent) {
        val intent: Intent = bluetoothEvent.intent
        CMLog.d(TAG, "onBluetoothEvent", "action: ${intent.action}")
        // Actions not listed, and a null action, reach the empty else branch and are dropped after
        // the log line.
        when (intent.action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                connectionHandler.onBluetoothAdapterStateChanged(intent)
            }
            BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                connectionHandler.onBondStateChanged(intent)
            }
            BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                connectionHandler.onHeadsetConnectionStateChanged(intent)
            }
            BluetoothDevice.ACTION_UUID -> {
                connectionHandler.onBluetoothDeviceUUIDUpdated(intent)
            }
            BluetoothDevice.ACTION_ACL_CONNECTED -> {
                connectionHandler.onACLConnected(intent)
            }
            BluetoothDevice.ACTION_ACL_DISCONNECTED ->
                connectionHandler.onACLDisconnected(intent)
            else -> {
            }
        }
    }
}
