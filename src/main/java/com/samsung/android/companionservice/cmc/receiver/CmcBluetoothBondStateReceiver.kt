/*
 * Turns system bond-state broadcasts into calls on a CmcBluetoothBondStateListener, passing the
 * device address and bond state. The receiver does no filtering of its own beyond the action
 * check, so registration decides which broadcasts reach it. It keeps no state, and the listener is
 * called on the thread that delivers the broadcast.
 */
package com.samsung.android.companionservice.cmc.receiver

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.samsung.android.plugin.sharedlib.cmc.log.Logger

class CmcBluetoothBondStateReceiver(
    private val listener: CmcBluetoothBondStateListener,
) : BroadcastReceiver() {

    companion object {
        private const val TAG = "CmcBluetoothBondStateReceiver"
    }

    override fun onReceive(context: Context, intent: Intent?) {
        Logger.d(TAG, "intent=$intent")

        if (intent != null && BluetoothDevice.ACTION_BOND_STATE_CHANGED == intent.action) {
            // The class-typed getParcelableExtra is only available from API 33, so older releases
            // fall back to the deprecated untyped call.
            val device: BluetoothDevice? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
            }
            // A broadcast without a device extra is logged and then dropped.
            if (device != null) {
                // The state comes from the device object's bondState when the broadcast is
                // handled, not from the intent's bond-state extra.
                listener.onBluetoothBondStateChanged(device.address, device.bondState)
            }
        }
    }
}
