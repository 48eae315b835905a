/*
 * Turns six Bluetooth system broadcasts into BluetoothEvent objects on the default EventBus, each
 * wrapping the raw intent. Creating an instance registers it at once, so it starts listening on
 * construction. What each action means is left to whoever subscribes to BluetoothEvent.
 */
package com.samsung.android.companionservice.connection.bluetooth.receiver

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.samsung.android.companionservice.connection.bluetooth.define.event.BluetoothEvent
import com.samsung.android.companionservice.connection.log.CMLog
import org.greenrobot.eventbus.EventBus

private const val TAG = "ConnectionReceiver"

/**
 * Hears the Bluetooth broadcasts that BluetoothEventHandler hands on to the connection handler
 * (adapter state, bonds, headset connection, UUIDs, ACL links) and posts each as a BluetoothEvent.
 */
class ConnectionReceiver(private val context: Context) : BroadcastReceiver() {

    /**
     * Registration runs during construction, so callers never make a separate start call before
     * broadcasts arrive.
     */
    init {
        CMLog.enter(TAG, "init")

        registerReceiver()
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Intents without an action are logged and dropped, so every posted BluetoothEvent carries
        // an intent that has an action.
        if (null == intent) {
            CMLog.e(TAG, "onReceive", "intent is null")
            return
        } else if (null == intent.action) {
            CMLog.e(TAG, "onReceive", "action is null")
            return
        }

        EventBus.getDefault().post(BluetoothEvent(intent))
    }

    fun registerReceiver() {
        CMLog.enter(TAG, "registerReceiver")

        val filter = IntentFilter()
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        filter.addAction(BluetoothDevice.ACTION_UUID)
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)

        context.apply {
            // From Android 13 (TIRAMISU) the flags overload is available, and RECEIVER_EXPORTED
            // lets broadcasts sent by other apps reach this receiver; older versions use the
            // two-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(this@ConnectionReceiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                registerReceiver(this@ConnectionReceiver, filter)
            }
        }
    }
}
