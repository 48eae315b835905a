package com.samsung.android.waterplugin.utils

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.util.Log
import java.util.UUID

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Turns the phone's Bluetooth on before a connection to the watch is asked for: when it is off,
 * the system asks the user to turn it on, and the listener hears whether Bluetooth is on after
 * that.
 */
object BluetoothEnabler {
    private const val TAG = "BluetoothEnabler"
    private const val RESULT_KEY = "BluetoothEnabler.turnOnBT"

    interface IBTStatusOnListener {
        fun onStatus(isBTOn: Boolean)
    }

    fun turnOnBT(activity: ComponentActivity, listener: IBTStatusOnListener) {
        val adapter = (activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
        if (adapter == null) {
            Log.e(TAG, "turnOnBT() : no Bluetooth on this phone")
            listener.onStatus(false)
            return
        }
        if (adapter.isEnabled) {
            listener.onStatus(true)
            return
        }
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = activity.activityResultRegistry.register(
            RESULT_KEY + "#" + UUID.randomUUID(), ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher?.unregister()
            val isOn = result.resultCode == Activity.RESULT_OK || adapter.isEnabled
            Log.i(TAG, "turnOnBT() : result ${result.resultCode}, on $isOn")
            listener.onStatus(isOn)
        }
        try {
            launcher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        } catch (e: Exception) {
            Log.e(TAG, "turnOnBT() : ${e.message}")
            launcher.unregister()
            listener.onStatus(false)
        }
    }
}
