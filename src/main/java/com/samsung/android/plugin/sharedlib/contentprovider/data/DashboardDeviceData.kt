/*
 * Holds one dashboard device entry, built either from a Cursor row or from values passed in for a
 * newly added device. The Cursor constructor reads eight columns by name, then calls five helpers
 * that overwrite a field's default only when their column lookup returns an index above zero. The
 * value constructor sets fixed defaults: disconnected, no update available, an empty image and
 * revision 2. toString prints only the naming, pairing, order and revision fields.
 */
package com.samsung.android.plugin.sharedlib.contentprovider.data

import android.database.Cursor
import com.samsung.android.plugin.sharedlib.contentprovider.deviceinfo.DashboardHelper.ConnectionState
import com.samsung.android.plugin.sharedlib.contentprovider.deviceinfo.DashboardHelper.SoftwareUpdateState

class DashboardDeviceData {
    var packageName: String? = null
    var deviceName: String? = null
    var aliasName: String? = null
    /**
     * Has no initializer, so each constructor must assign it before returning.
     */
    var deviceId: String
    var lastLaunch: Int = 0
    var connectionStatus = ConnectionState.DISCONNECTED.value
    var batteryInfo: Int = 0
    var fotaAvailable = SoftwareUpdateState.NOT_AVAILABLE.value
    var image = ByteArray(0)
    var watchface = ByteArray(0)
    var pairingTime: Long = 0
    var deviceOrder = -1
    /**
     * Stays 1 for Cursor rows without a usable revision column; the value constructor sets 2
     * instead.
     */
    var revision = 1

    constructor(cursor: Cursor) {
        packageName = cursor.getString(cursor.getColumnIndex("package_name"))
        deviceName = cursor.getString(cursor.getColumnIndex("device_name"))
        aliasName = cursor.getString(cursor.getColumnIndex("alias_name"))
        deviceId = cursor.getString(cursor.getColumnIndex("device_id"))
        lastLaunch = cursor.getInt(cursor.getColumnIndex("last_launch"))
        connectionStatus = cursor.getInt(cursor.getColumnIndex("connection_status"))
        batteryInfo = cursor.getInt(cursor.getColumnIndex("battery_info"))
        fotaAvailable = cursor.getInt(cursor.getColumnIndex("fota_update_available"))
        // These run after the direct reads and each touches only its own field, so their order
        // among themselves does not matter.
        setColumnImage(cursor)
        setColumnWatchface(cursor)
        setColumnPairingTime(cursor)
        setColumnDeviceOrder(cursor)
        setColumnRevision(cursor)
    }

    /**
     * The parameter named pairingTIme is copied into pairingTime; callers passing it by name must
     * use that spelling.
     */
    constructor(
        packageName: String?,
        deviceName: String?,
        aliasName: String?,
        deviceId: String,
        pairingTIme: Long,
        deviceOrder: Int
    ) {
        this.packageName = packageName
        this.deviceName = deviceName
        this.aliasName = aliasName
        this.deviceId = deviceId
        this.lastLaunch = 0
        this.connectionStatus = ConnectionState.DISCONNECTED.value
        this.batteryInfo = 0
        this.fotaAvailable = SoftwareUpdateState.NOT_AVAILABLE.value
        // watchface is not set here, so it keeps its empty-array initializer.
        this.image = ByteArray(0)
        this.pairingTime = pairingTIme
        this.deviceOrder = deviceOrder
        this.revision = 2
    }

    private fun setColumnDeviceOrder(cursor: Cursor) {
        val columnIdx = cursor.getColumnIndex("device_order")
        // getColumnIndex returns -1 for a missing column, so the field keeps its initial value of
        // -1.
        if (columnIdx > 0) {
            deviceOrder = cursor.getInt(columnIdx)
        }
    }

    private fun setColumnImage(cursor: Cursor) {
        val columnIdx = cursor.getColumnIndex("image")
        // When skipped, image stays the zero-length array rather than null.
        if (columnIdx > 0) {
            image = cursor.getBlob(columnIdx)
        }
    }

    private fun setColumnPairingTime(cursor: Cursor) {
        // The lookup uses the column name exactly as spelled here, so the query must expose a
        // column with that name for pairingTime to be read.
        val columnIdx = cursor.getColumnIndex("paring_time")
        if (columnIdx > 0) {
            pairingTime = cursor.getLong(columnIdx)
        }
    }

    private fun setColumnRevision(cursor: Cursor) {
        val columnIdx = cursor.getColumnIndex("revision")
        if (columnIdx > 0) {
            revision = cursor.getInt(columnIdx)
        }
    }

    private fun setColumnWatchface(cursor: Cursor) {
        val columnIdx = cursor.getColumnIndex("watchface")
        if (columnIdx > 0) {
            watchface = cursor.getBlob(columnIdx)
        }
    }

    /**
     * deviceId, connection status, battery, update state and both byte arrays are left out of this
     * text.
     */
    override fun toString(): String {
        val builder = StringBuilder("packageName = ").append(packageName)
            .append(" \ndeviceName = ").append(deviceName)
            .append(" \naliasName = ").append(aliasName)
            .append(" \npairingTime = ").append(pairingTime)
            .append(" \ndeviceOrder = ").append(deviceOrder)
            .append(" \nrevision = ").append(revision)
            .append(" \n")
        return builder.toString()
    }
}
