package com.samsung.android.companionservice.sos.tosmigration

import android.content.Context
import android.database.Cursor
import androidx.core.net.toUri

class SOSApiFromTUHM(private val context: Context) {
    private val tUHMProviderPath = "com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider"
    private val tUHMActualUriPath = "content://$tUHMProviderPath/Device"
    private val tUHMKeyPackageName = "package_name"
    private val tUHMKeyDeviceName = "device_name"
    private val tUHMKeyDeviceBtId = "bt_id"
    private val tUHMKeyIsLastLaunch = "last_launch"
    private val tUHMKeyIsDeviceConnected = "connected"
    private val tUHMProjection = arrayOf(
        tUHMKeyPackageName,
        tUHMKeyDeviceName,
        tUHMKeyDeviceBtId,
        tUHMKeyIsLastLaunch,
        tUHMKeyIsDeviceConnected)
    /**
     * Keeps only rows whose package_name equals this app's package. The query runs outside the
     * try, so its exceptions reach the caller. A failure while reading is also passed on to the
     * caller.
     */
    fun getLinkedWatchDevices() : MutableList<TUHMLinkedWatchInfo> {
        val cursor: Cursor? = context.contentResolver.query(
            tUHMActualUriPath.toUri(),
            tUHMProjection,
            null,
            null,
            null)
        val tUHMLinkedWatchInfoList = mutableListOf<TUHMLinkedWatchInfo>()
        try {
            // Columns follow the order of tUHMProjection
            while (cursor != null && cursor.moveToNext()) {
                val pluginId = cursor.getString(0)
                val deviceName = cursor.getString(1)
                val watchId = cursor.getString(2)
                // Only the string "1" counts as true. Null or any other value gives false.
                val isLastLunch = cursor.getString(3).equals("1")
                val isDeviceConnectionState = cursor.getString(4)
                // A null or non-numeric value throws here, which ends the loop and is passed on
                // to the caller.
                val deviceConnectionState = Integer.parseInt(isDeviceConnectionState)
                val watch = TUHMLinkedWatchInfo(
                    pluginId,
                    deviceName,
                    watchId,
                    isLastLunch,
                    deviceConnectionState)
                if (watch.pluginId == context.packageName) {
                    tUHMLinkedWatchInfoList.add(watch)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        } finally {
            // Runs on both normal and failed reads, so the cursor is always released.
            cursor?.close()
        }
        return tUHMLinkedWatchInfoList
    }

    /**
     * Returns the first watch flagged as last launched, in cursor order, or null if none is
     * flagged.
     */
    fun getLastLaunchedWatchId() : String? {
        for (watch in getLinkedWatchDevices()) {
            if (watch.isLastLaunched) {
                return watch.watchId
            }
        }
        return null
    }
}
