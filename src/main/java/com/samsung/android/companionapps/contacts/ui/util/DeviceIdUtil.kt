/*
 * Queries a content provider's Device table for linked watches and reports the watch id of the one
 * flagged as last launched. Only rows whose package column equals this app's package name are
 * kept. getLastLaunchedWatchId is the public entry; it runs a fresh query on every call, and it
 * returns null when no kept row is flagged or the query yields a null cursor.
 */
package com.samsung.android.companionapps.contacts.ui.util

import android.content.Context
import android.net.Uri

class DeviceIdUtil(private val context: Context) {

    private val tUHMProviderPath = "com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider"
    private val tUHMActualUriPath = "content://$tUHMProviderPath/Device"

    private val tUHMKeyPackageName = "package_name"
    private val tUHMKeyDeviceName = "device_name"
    private val tUHMKeyDeviceBtId = "bt_id"
    private val tUHMKeyIsLastLaunch = "last_launch"
    private val tUHMKeyIsDeviceConnected = "connected"

    /**
     * The loop reads columns by position, so this order fixes the indexes: package 0, name 1, id
     * 2, last launch 3, connected 4.
     */
    private val tUHMProjection =
        arrayOf(
            tUHMKeyPackageName,
            tUHMKeyDeviceName, tUHMKeyDeviceBtId,
            tUHMKeyIsLastLaunch, tUHMKeyIsDeviceConnected
        )

    data class TUHMLinkedWatchInfo(
        val pluginId: String, val watchName: String, val watchId: String,
        val isLastLaunched: Boolean, val connStatus: Int
    )

    private fun getLinkedWatchDevices(): List<TUHMLinkedWatchInfo> {
        val cursor = context.contentResolver.query(
            Uri.parse(tUHMActualUriPath),
            tUHMProjection, null, null, null
        )
        val watchDevices = arrayListOf<TUHMLinkedWatchInfo>()
        while (cursor != null && cursor.moveToNext()) {
            val pId = cursor.getString(0)
            val wName = cursor.getString(1)
            val wId = cursor.getString(2)
            // Only the exact text "1" counts as last launched.
            val isLastLaunched = cursor.getString(3).equals("1")
            // The connected column must hold integer text, or toInt throws and the scan stops.
            val connState = cursor.getString(4).toInt()
            val deviceInfo = TUHMLinkedWatchInfo(pId, wName, wId, isLastLaunched, connState)

            // Rows from other packages are dropped.
            if (deviceInfo.pluginId == context.packageName) watchDevices.add(deviceInfo)
        }
        cursor?.close()
        return watchDevices
    }

    fun getLastLaunchedWatchId(): String? {
        // If several rows are flagged, the first in cursor order wins.
        return getLinkedWatchDevices().find { it.isLastLaunched }?.watchId
    }

}
