package com.samsung.android.plugin.sharedlib.contentprovider.deviceinfo

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.util.Log

import com.samsung.android.plugin.sharedlib.contentprovider.data.DashboardDeviceData

/**
 * Reads and writes the device dashboard (Dashboard.URI_DASHBOARD), the watch manager's table of
 * the wearables paired with this phone: one row per device, with its images, order and state.
 * Rows are matched by device id. Where the watch manager does not serve the table, reads give
 * nothing and writes change nothing.
 */
class DashboardHelper {

    enum class ConnectionState(val value: Int) {
        DISCONNECTED(0),
        CONNECTED(1)
    }

    enum class SoftwareUpdateState(val value: Int) {
        NOT_AVAILABLE(0),
        AVAILABLE(1)
    }

    /**
     * The devices of this plug-in (rows whose package is this app's) in the dashboard's order:
     * by pairing time where the dashboard has no device order column, else by that order.
     */
    fun getConnectedDeviceInfoListWithImage(context: Context, btAddress: String?): List<ConnectedDeviceInfo> {
        val list = ArrayList<ConnectedDeviceInfo>()
        query(context, "${Dashboard.COLUMN_PACKAGE_NAME}=?", arrayOf(context.packageName))?.use { cursor ->
            oldSort = cursor.getColumnIndex(Dashboard.COLUMN_DEVICE_ORDER) < 0
            while (cursor.moveToNext()) {
                val data = DashboardDeviceData(cursor)
                list.add(
                    ConnectedDeviceInfo(
                        data.packageName,
                        data.deviceId,
                        data.aliasName ?: data.deviceName,
                        data.image,
                        data.watchface,
                        data.pairingTime,
                        data.deviceOrder,
                        data.revision
                    )
                )
            }
        }
        list.sortBy { if (oldSort) it.pairingTime else it.deviceOrder.toLong() }
        Log.d(TAG, "getConnectedDeviceInfoListWithImage($btAddress) : ${list.size} devices")
        return list
    }

    /** True when the dashboard holds the device with any state but disconnected. */
    fun isDeviceConnected(context: Context, btAddress: String?): Boolean {
        if (btAddress.isNullOrEmpty()) {
            return false
        }
        query(context, "${Dashboard.COLUMN_DEVICE_ID}=?", arrayOf(btAddress))?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(Dashboard.COLUMN_CONNECTION_STATUS)
                return index >= 0 && cursor.getInt(index) != ConnectionState.DISCONNECTED.value
            }
        }
        return false
    }

    fun updateFotaAvailableByDeviceId(context: Context, btAddress: String?, state: SoftwareUpdateState) {
        update(context, btAddress, ContentValues().apply {
            put(Dashboard.COLUMN_FOTA_UPDATE_AVAILABLE, state.value)
        })
    }

    /** Marks the device's row as written by this version of the plug-in. */
    fun updateLatestRevision(context: Context, btAddress: String?) {
        update(context, btAddress, ContentValues().apply {
            put(Dashboard.COLUMN_REVISION, Dashboard.REVISION_LATEST)
        })
    }

    fun updateWatchfaceImageByDeviceId(context: Context, btAddress: String?, image: ByteArray) {
        update(context, btAddress, ContentValues().apply {
            put(Dashboard.COLUMN_WATCHFACE, image)
        })
    }

    fun updatePreviewImageByDeviceId(context: Context, btAddress: String?, image: ByteArray) {
        update(context, btAddress, ContentValues().apply {
            put(Dashboard.COLUMN_IMAGE, image)
        })
    }

    private fun query(context: Context, selection: String, args: Array<String>): Cursor? {
        return try {
            context.contentResolver.query(Dashboard.URI_DASHBOARD, null, selection, args, null)
        } catch (e: Exception) {
            Log.e(TAG, "query() : ${e.message}")
            null
        }
    }

    private fun update(context: Context, btAddress: String?, values: ContentValues) {
        if (btAddress.isNullOrEmpty()) {
            Log.w(TAG, "update() : no device id")
            return
        }
        try {
            val count = context.contentResolver.update(
                Dashboard.URI_DASHBOARD, values, "${Dashboard.COLUMN_DEVICE_ID}=?", arrayOf(btAddress)
            )
            Log.d(TAG, "update() ${values.keySet()} : $count rows")
        } catch (e: Exception) {
            Log.e(TAG, "update() : ${e.message}")
        }
    }

    companion object {
        private const val TAG = "DashboardHelper"

        /** Set by each read of the device list; true until one shows the device order column. */
        @Volatile
        private var oldSort = true

        /** True when the dashboard orders devices by pairing time (it has no device order). */
        @JvmStatic
        fun isOldSort(): Boolean = oldSort
    }
}
