/*
 * Listens for connection broadcasts and tells a registered OnDeviceDisconnectListener when the
 * wearable connection is gone. A direct disconnect action notifies at once. A connection-update
 * broadcast that reports a disconnect first queries a device content provider, and it notifies
 * only when no row connected over Bluetooth carries a supported model name. Until
 * setOnDeviceDisconnectListener is called, every broadcast is ignored.
 */
package com.samsung.android.companionapps.gallery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri

import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.gallery.utils.Log

class GalleryConnectionReceiver() : BroadcastReceiver() {
    private var mOnDeviceDisconnectListener: OnDeviceDisconnectListener? = null

    interface OnDeviceDisconnectListener {
        fun onDisconnected()
    }

    /**
     * Walks the provider rows and returns the fixed name of the first Bluetooth-connected row
     * whose name is supported, or null. A missing column makes getColumnIndexOrThrow throw
     * IllegalArgumentException, which is logged, and the method then returns null.
     */
    private fun getConnectedDeviceName(context: Context): String? {
        var modelName: String? = null
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(DEVICE_CONTENT_URI, null, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                // The name is only read for rows connected over Bluetooth
                var deviceName: String? = null
                do {
                    val connected = cursor.getInt(cursor.getColumnIndexOrThrow(DEVICE_CONNECTED))
                    when (connected) {
                        BT_CONNECTED -> {
                            deviceName = cursor.getString(cursor.getColumnIndexOrThrow(DEVICE_FIXED_NAME))
                            if (isSupportedDevice(deviceName)) {
                                Log.i(
                                    TAG,
                                    "getConnectedDeviceName - find gear name : $deviceName"
                                )
                                modelName = deviceName
                                // Ends the row loop at the first supported name, so later rows are
                                // not read.
                                break
                            }
                        }
                    }
                    // Runs for every row that did not match; deviceName keeps the last Bluetooth
                    // row's name, so a later non-Bluetooth row logs that earlier name.
                    Log.i(
                        TAG,
                        "getConnectedDeviceName - device name : $deviceName, connected: $connected"
                    )
                } while (cursor.moveToNext())
            }
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, e.toString())
        } finally {
            // Closes the cursor on every path, including the caught exception.
            cursor?.close()
        }
        return modelName
    }

    /**
     * Uses an exact, case-sensitive match against SUPPORT_GEAR_MODEL; null is never supported.
     */
    private fun isSupportedDevice(modelName: String?): Boolean {
        if (modelName == null) {
            return false
        }
        for (model in SUPPORT_GEAR_MODEL) {
            if (model == modelName) {
                return true
            }
        }
        return false
    }

    override fun onReceive(mContext: Context?, intent: Intent?) {
        if (mOnDeviceDisconnectListener == null) {
            Log.i(TAG, "mOnDeviceDisconnectListener -  mOnDeviceDisconnectListener is null")
            return
        }
        if (ACTION_CONNECTION_UPDATED == intent!!.action) {
            // A missing extra defaults to CONNECTED, so only an explicit DISCONNECTED value leads
            // to the provider check.
            val isConnected: Int = intent.getIntExtra(KEY_EXTRA_CONNECTION, CONNECTED)
            Log.i(TAG, "onReceive -  connected : $isConnected")
            if (isConnected == DISCONNECTED) {
                // The listener fires only when the query finds no supported device still connected
                // over Bluetooth; if one is found, the broadcast is ignored.
                val deviceName = getConnectedDeviceName(mContext!!)
                LogHelper.infoLog("onReceive - modelName : ", deviceName, TAG)
                if (deviceName == null || deviceName == "") {
                    mOnDeviceDisconnectListener!!.onDisconnected()
                }
            }
        } else if (ACTION_DISCONNECT_ACTION == intent.action) {
            Log.i(
                TAG,
                "onReceive : $ACTION_DISCONNECT_ACTION"
            )
            // This action notifies without querying the provider.
            mOnDeviceDisconnectListener!!.onDisconnected()
        }
    }

    fun setOnDeviceDisconnectListener(listener: OnDeviceDisconnectListener) {
        mOnDeviceDisconnectListener = listener
    }

    companion object {
        private const val TAG = "ConnectionReceiver"
        /**
         * These are values of the connection extra and the provider's connected column; only
         * BT_CONNECTED in the column counts as connected.
         */
        private const val CONNECTED = 0
        private const val DISCONNECTED = 1
        private const val BT_CONNECTED = 2
        private const val KEY_EXTRA_CONNECTION = "connected"
        const val ACTION_CONNECTION_UPDATED = "com.samsung.android.uhm.db.CONNECTION_UPDATED"
        const val ACTION_DISCONNECT_ACTION =
            "com.samsung.android.wearable.action.WEARABLE_DEVICE_DISCONNECTED"
        private val DEVICE_CONTENT_URI: Uri = Uri.parse(
            "content://com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider/Device"
        )
        private const val DEVICE_FIXED_NAME = "device_fixed_name"
        private const val DEVICE_CONNECTED = "connected"
        private const val GEAR_A = "Gear A"
        private const val GEAR_3 = "Gear 3"
        private const val GEAR_S = "Gear S"
        private const val GEAR_S2 = "Gear S2"
        private const val GEAR_S3 = "Gear S3"
        private const val GEAR_C = "Gear C"
        private const val GEAR_FIT2 = "Gear Fit2"
        private const val GEAR_FIT2_PRO = "Gear Fit2 Pro"
        private val SUPPORT_GEAR_MODEL =
            arrayListOf(GEAR_A, GEAR_3, GEAR_S, GEAR_S2, GEAR_S3, GEAR_C, GEAR_FIT2, GEAR_FIT2_PRO)
    }
}
