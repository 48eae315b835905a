/*
 * Turns the watch manager's registry content provider into plain calls. The static calls mark
 * watches connected or disconnected, remove them and keep the auto switch entries. The instance
 * calls read device rows, register watches, mark the last launched one, set connection by plug-in
 * and rename. Writes and keyed reads pick rows with a bt_id or package_name selection passed as a
 * bound argument. Every read goes through one query helper that walks the cursor and maps each
 * row, reading absent columns as null or a default. Most calls return 0, null or an empty list
 * before reaching the provider when the context or key is missing.
 */
package com.samsung.android.plugin.sharedlib.contentprovider

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.samsung.android.plugin.sharedlib.contentprovider.data.AutoSwitchData
import com.samsung.android.plugin.sharedlib.contentprovider.data.DeviceRegistryData

/** The registry provider of the watch manager, which keeps the paired devices and plug-ins. */
private const val REGISTRY_AUTHORITY = "com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider"

/**
 * Each table of the provider is a path under the one authority: Device holds the device rows and
 * AutoSwitch the scan entries.
 */
val DEVICE_CONTENT_URI: Uri = Uri.parse("content://$REGISTRY_AUTHORITY/Device")
val APP_CONTENT_URI: Uri = Uri.parse("content://$REGISTRY_AUTHORITY/Apps")
val AUTO_SWITCH_CONTENT_URI: Uri = Uri.parse("content://$REGISTRY_AUTHORITY/AutoSwitch")

/**
 * Reads and writes the device rows of the watch manager's registry provider: which watches are
 * paired with which plug-in, their names and model, which one was launched last, whether each
 * is connected, and the Bluetooth LE data the auto switch scans for. A failing provider call is
 * logged and counts as no rows.
 */
class RegistryDbManagerWithProvider {

    // The public members here are @JvmStatic, so Java code calls them on the class itself, while
    // the device reads need an instance.
    companion object {
        private const val TAG = "RegistryDbManagerWithProvider"

        /**
         * Column names of the Device table; a name the provider lacks is read as null or a default
         * rather than failing.
         */
        private const val COL_PACKAGE_NAME = "package_name"
        private const val COL_DEVICE_NAME = "device_name"
        private const val COL_DEVICE_FIXED_NAME = "device_fixed_name"
        private const val COL_BT_ID = "bt_id"
        private const val COL_LAST_LAUNCH = "last_launch"
        private const val COL_CONNECTED = "connected"
        private const val COL_NECKLET_AUTO_CONNECTION = "necklet_auto_connection"
        private const val COL_MODEL_NAME = "device_model_name"
        private const val COL_AUTO_SWITCH = "device_feature_auto_switch"
        private const val COL_RESERVED_A = "reserved_a"
        private const val COL_RESERVED_B = "reserved_b"

        /**
         * Columns of the AutoSwitch table; bt_id and device_fixed_name are shared with the Device
         * table.
         */
        private const val COL_CATEGORY = "category"
        private const val COL_TYPE = "type"
        private const val COL_SCAN_FILTER = "scan_filter"
        private const val COL_FEATURE = "feature"

        /** The connection types kept in reserved_a. */
        private const val CONNECTION_TYPE_BT = "BT"
        private const val CONNECTION_TYPE_CLOUD = "CLOUD"

        /** Deletes the rows of one watch; gives the number of rows deleted. */
        @JvmStatic
        fun removeDeviceRegistryData(context: Context?, deviceId: String?): Int {
            // A null context or a null or empty id returns 0, the same answer as no matching row,
            // without calling the provider.
            if (context == null || TextUtils.isEmpty(deviceId)) return 0
            return try {
                context.contentResolver.delete(DEVICE_CONTENT_URI, "$COL_BT_ID=?", arrayOf(deviceId))
            } catch (e: RuntimeException) {
                Log.e(TAG, "removeDeviceRegistryData : $e")
                0
            }
        }

        /** Marks the watch connected, over Bluetooth or the cloud; gives the rows updated. */
        @JvmStatic
        fun updateDeviceRegistryConnected(
            context: Context?, deviceId: String?, isCloud: Boolean, autoSwitchFeature: Int
        ): Int {
            // With isCloud true, for example, one update writes connected as DB_CONNECTED,
            // reserved_a as CLOUD and the given auto switch value.
            val values = ContentValues()
            values.put(COL_CONNECTED, DeviceRegistryData.DB_CONNECTED)
            values.put(COL_RESERVED_A, if (isCloud) CONNECTION_TYPE_CLOUD else CONNECTION_TYPE_BT)
            values.put(COL_AUTO_SWITCH, autoSwitchFeature)
            return updateDevice(context, deviceId, values)
        }

        @JvmStatic
        fun updateDeviceRegistryDisconnected(context: Context?, deviceId: String?, autoSwitchFeature: Int): Int {
            // reserved_a is left out, so the last connection type stays in the row after
            // disconnecting.
            val values = ContentValues()
            values.put(COL_CONNECTED, DeviceRegistryData.DB_DISCONNECTED)
            values.put(COL_AUTO_SWITCH, autoSwitchFeature)
            return updateDevice(context, deviceId, values)
        }

        /**
         * Shared by both connection writers; returns the rows matched by bt_id, or 0 when none
         * match, the id is empty or the update throws.
         */
        private fun updateDevice(context: Context?, deviceId: String?, values: ContentValues): Int {
            if (context == null || TextUtils.isEmpty(deviceId)) return 0
            return try {
                context.contentResolver.update(DEVICE_CONTENT_URI, values, "$COL_BT_ID=?", arrayOf(deviceId))
            } catch (e: RuntimeException) {
                Log.e(TAG, "updateDevice : $e")
                0
            }
        }

        /** Adds or replaces the auto switch entry of one device. */
        @JvmStatic
        fun writeDeviceAutoSwitchFeature(data: AutoSwitchData, context: Context?) {
            // Only the context is checked; the device id goes into the row as given.
            context ?: return
            val values = ContentValues()
            values.put(COL_BT_ID, data.deviceId)
            values.put(COL_DEVICE_FIXED_NAME, data.deviceFixedName)
            values.put(COL_CATEGORY, data.category)
            values.put(COL_TYPE, data.type)
            values.put(COL_SCAN_FILTER, data.scanFilter)
            values.put(COL_FEATURE, data.feature)
            try {
                val resolver = context.contentResolver
                // Update first and insert only when no row has this bt_id, so a repeated write
                // replaces the entry instead of adding one; a first write updates 0 rows and falls
                // through to insert.
                if (resolver.update(AUTO_SWITCH_CONTENT_URI, values, "$COL_BT_ID=?", arrayOf(data.deviceId)) <= 0) {
                    resolver.insert(AUTO_SWITCH_CONTENT_URI, values)
                }
            } catch (e: RuntimeException) {
                Log.e(TAG, "writeDeviceAutoSwitchFeature : $e")
            }
        }

        @JvmStatic
        fun queryAllAutoSwitchData(context: Context?): List<AutoSwitchData> {
            val list = ArrayList<AutoSwitchData>()
            // No selection, so every row of the table is read; absent columns give an empty id,
            // name or feature, NOT_DEFINED_CATEGORY, TYPE_BLE and a null scan filter.
            query(context, AUTO_SWITCH_CONTENT_URI, null, null) { c ->
                list.add(
                    AutoSwitchData(
                        deviceId = c.string(COL_BT_ID) ?: "",
                        deviceFixedName = c.string(COL_DEVICE_FIXED_NAME) ?: "",
                        category = c.int(COL_CATEGORY, AutoSwitchData.NOT_DEFINED_CATEGORY),
                        type = c.int(COL_TYPE, AutoSwitchData.TYPE_BLE),
                        scanFilter = c.blob(COL_SCAN_FILTER),
                        feature = c.string(COL_FEATURE) ?: ""
                    )
                )
            }
            return list
        }

        /** Logs the auto switch table, on engineering builds only. */
        @JvmStatic
        fun printAllAutoSwitchData(function: String, context: Context?) {
            if (Build.TYPE != "eng") return
            // Runs the full query, so on eng builds each call reads the whole table just to log
            // it.
            val list = queryAllAutoSwitchData(context)
            Log.d(TAG, "printAllAutoSwitchData() called from $function, size : ${list.size}")
            list.forEachIndexed { index, data ->
                Log.d(TAG, "[indx : $index] ${data.deviceFixedName} category : ${data.category} type : ${data.type}")
            }
        }

        /**
         * Calls row once per cursor row, in cursor order; a null cursor or a RuntimeException is
         * logged and ends the read, leaving rows already handed over in place.
         */
        private fun query(
            context: Context?, uri: Uri, selection: String?, args: Array<String>?, row: (Cursor) -> Unit
        ) {
            context ?: return
            try {
                // use closes the cursor even when row throws; the elvis fires only for a null
                // cursor, since the loop inside use yields Unit, not null.
                context.contentResolver.query(uri, null, selection, args, null)?.use { c ->
                    while (c.moveToNext()) row(c)
                } ?: Log.e(TAG, "query $uri : cursor is null")
            } catch (e: RuntimeException) {
                Log.e(TAG, "query $uri : $e")
            }
        }

        // Optional columns read as null or the default when the provider has no such column.
        private fun Cursor.string(column: String): String? =
            getColumnIndex(column).let { if (it >= 0) getString(it) else null }

        /**
         * A NULL value also gives the default, rather than whatever getInt makes of NULL.
         */
        private fun Cursor.int(column: String, default: Int): Int =
            getColumnIndex(column).let { if (it >= 0 && !isNull(it)) getInt(it) else default }

        private fun Cursor.blob(column: String): ByteArray? =
            getColumnIndex(column).let { if (it >= 0) getBlob(it) else null }

        /**
         * Arguments are positional, so their order must follow DeviceRegistryData's constructor; a
         * missing connected column reads as DB_UNPAIRED, and missing last_launch and auto switch
         * columns as 0.
         */
        private fun Cursor.toDeviceRegistryData(): DeviceRegistryData =
            DeviceRegistryData(
                string(COL_PACKAGE_NAME), string(COL_DEVICE_NAME), string(COL_DEVICE_FIXED_NAME),
                string(COL_BT_ID), int(COL_LAST_LAUNCH, 0), int(COL_CONNECTED, DeviceRegistryData.DB_UNPAIRED),
                string(COL_NECKLET_AUTO_CONNECTION), string(COL_MODEL_NAME), string(COL_RESERVED_A),
                string(COL_RESERVED_B), int(COL_AUTO_SWITCH, 0)
            )
    }

    // Collects the matching Device rows in cursor order, each mapped through toDeviceRegistryData.
    private fun queryDevices(context: Context?, selection: String?, args: Array<String>?): List<DeviceRegistryData> {
        val list = ArrayList<DeviceRegistryData>()
        query(context, DEVICE_CONTENT_URI, selection, args) { list.add(it.toDeviceRegistryData()) }
        return list
    }

    // A null selection and null args select every row.
    fun queryAllDeviceRegistryData(context: Context?): List<DeviceRegistryData> = queryDevices(context, null, null)

    // A null or empty id returns an empty list without a query.
    fun queryDevicebyDeviceIdRegistryData(deviceId: String?, context: Context?): List<DeviceRegistryData> =
        if (deviceId.isNullOrEmpty()) emptyList() else queryDevices(context, "$COL_BT_ID=?", arrayOf(deviceId))

    fun queryDevicebyPackageNameRegistryData(packageName: String?, context: Context?): List<DeviceRegistryData> =
        if (packageName.isNullOrEmpty()) emptyList()
        else queryDevices(context, "$COL_PACKAGE_NAME=?", arrayOf(packageName))

    /** The watch launched last, as a list of at most its rows. */
    fun queryLastLaunchDeviceRegistryData(context: Context?): List<DeviceRegistryData> =
        queryDevices(context, "$COL_LAST_LAUNCH=?", arrayOf("1"))

    /** The devices that take part in the auto switch. */
    fun checkAutoSwitchDevices(context: Context?): List<DeviceRegistryData> =
        queryAllDeviceRegistryData(context).filter { it.deviceFeatureAutoSwitch != 0 }

    /** Adds the device, or updates its row when the watch is already registered. */
    fun addDeviceRegistryData(data: DeviceRegistryData?, context: Context?): Uri? {
        // Without a context or a bt_id there is no row to match, so null is returned before any
        // write.
        if (data == null || context == null || TextUtils.isEmpty(data.deviceBtID)) {
            Log.d(TAG, "addDeviceRegistryData: device not valid")
            return null
        }
        // All eleven columns are written, so updating an existing row also overwrites its
        // connected, last_launch and reserved values with what data holds, nulls included.
        val values = ContentValues()
        values.put(COL_PACKAGE_NAME, data.packagename)
        values.put(COL_DEVICE_NAME, data.deviceName)
        values.put(COL_DEVICE_FIXED_NAME, data.deviceFixedName)
        values.put(COL_BT_ID, data.deviceBtID)
        values.put(COL_LAST_LAUNCH, data.lastLaunch)
        values.put(COL_CONNECTED, data.connected)
        values.put(COL_NECKLET_AUTO_CONNECTION, data.neckletAutoConnection)
        values.put(COL_MODEL_NAME, data.deviceModelName)
        values.put(COL_AUTO_SWITCH, data.deviceFeatureAutoSwitch)
        values.put(COL_RESERVED_A, data.reserved_a)
        values.put(COL_RESERVED_B, data.reserved_b)
        return try {
            val resolver = context.contentResolver
            val updated = resolver.update(DEVICE_CONTENT_URI, values, "$COL_BT_ID=?", arrayOf(data.deviceBtID))
            // An update returns the table URI, not a row URI; an insert returns whatever the
            // provider gives, which may be null.
            if (updated > 0) DEVICE_CONTENT_URI else resolver.insert(DEVICE_CONTENT_URI, values)
        } catch (e: RuntimeException) {
            Log.e(TAG, "addDeviceRegistryData : $e")
            null
        }
    }

    /** Makes this watch the one launched last, and no other. */
    fun updateDeviceLastLaunchRegistryData(deviceId: String?, context: Context?): Int {
        if (context == null || TextUtils.isEmpty(deviceId)) return 0
        return try {
            val resolver = context.contentResolver
            // Clears last_launch on every other row first, then sets it on this one; with rows A,
            // B and C and B passed, the first update touches 2 rows and the call returns 1 from
            // the second. An unknown id clears all rows and returns 0.
            resolver.update(DEVICE_CONTENT_URI, ContentValues().apply { put(COL_LAST_LAUNCH, 0) },
                "$COL_BT_ID<>?", arrayOf(deviceId))
            resolver.update(DEVICE_CONTENT_URI, ContentValues().apply { put(COL_LAST_LAUNCH, 1) },
                "$COL_BT_ID=?", arrayOf(deviceId))
        } catch (e: RuntimeException) {
            Log.e(TAG, "updateDeviceLastLaunchRegistryData : $e")
            0
        }
    }

    /** Sets the connection state of every device of one plug-in, e.g. when its service starts. */
    fun updateDeviceConnectionByPackageName(packageName: String?, connected: Int, context: Context?): Int {
        // connected is stored as given, such as DeviceRegistryData.DB_CONNECTED; the result is the
        // number of that package's rows updated.
        if (context == null || TextUtils.isEmpty(packageName)) return 0
        return try {
            context.contentResolver.update(DEVICE_CONTENT_URI, ContentValues().apply { put(COL_CONNECTED, connected) },
                "$COL_PACKAGE_NAME=?", arrayOf(packageName))
        } catch (e: RuntimeException) {
            Log.e(TAG, "updateDeviceConnectionByPackageName : $e")
            0
        }
    }

    /** Replaces the Bluetooth name stored for a watch. */
    fun updateDeviceFixedName(context: Context?, deviceId: String?, fixedName: String?): Int {
        if (context == null || TextUtils.isEmpty(deviceId)) return 0
        return try {
            // A null fixedName is put as a SQL NULL, clearing the stored name.
            context.contentResolver.update(DEVICE_CONTENT_URI, ContentValues().apply { put(COL_DEVICE_FIXED_NAME, fixedName) },
                "$COL_BT_ID=?", arrayOf(deviceId))
        } catch (e: RuntimeException) {
            Log.e(TAG, "updateDeviceFixedName : $e")
            0
        }
    }
}
