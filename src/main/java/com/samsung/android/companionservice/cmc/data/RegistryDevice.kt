/*
 * Holds one row of a device registry read from a database Cursor: name, fixed name, Bluetooth
 * address, plugin package, last launch, connection flag and connection type. Both constructors are
 * private, so instances come only from empty() or create(cursor), and btAddress is the only field
 * that can be read or changed from outside.
 */
package com.samsung.android.companionservice.cmc.data

import android.database.Cursor
import java.util.Objects

class RegistryDevice private constructor(
    private var deviceName: String = "",
    private var deviceFixedName: String = "",
    var btAddress: String = "",
    private var pluginPackageName: String = "",
    private var lastLaunch: Int = 0,
    private var connected: Int = 0,
    private var connectionType: String = "",
) {

    /**
     * Reads the cursor's current row by column name; getColumnIndexOrThrow throws
     * IllegalArgumentException when a column is missing, and the reserved_a column fills
     * connectionType.
     */
    private constructor(cursor: Cursor) : this(
        cursor.getString(cursor.getColumnIndexOrThrow("device_name")),
        cursor.getString(cursor.getColumnIndexOrThrow("device_fixed_name")),
        cursor.getString(cursor.getColumnIndexOrThrow("bt_id")),
        cursor.getString(cursor.getColumnIndexOrThrow("package_name")),
        cursor.getInt(cursor.getColumnIndexOrThrow("last_launch")),
        cursor.getInt(cursor.getColumnIndexOrThrow("connected")),
        cursor.getString(cursor.getColumnIndexOrThrow("reserved_a"))
    )

    /**
     * Compares all seven fields, the same fields that hashCode hashes.
     */
    override fun equals(other: Any?) = when (other) {
        !is RegistryDevice -> false
        else -> {
            other.deviceName == deviceName
                    && other.deviceFixedName == deviceFixedName
                    && other.btAddress == btAddress
                    && other.pluginPackageName == pluginPackageName
                    && other.lastLaunch == lastLaunch
                    && other.connected == connected
                    && other.connectionType == connectionType
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(
            deviceName,
            deviceFixedName,
            btAddress,
            pluginPackageName,
            lastLaunch,
            connected,
            connectionType
        )
    }

    override fun toString(): String {
        // An empty address, as in empty(), prints as [] with no other fields.
        if (btAddress.isEmpty()) return "[]"

        val btAddress = btAddress
        val connected = connected
        val connectionType = connectionType
        val lastLaunch = lastLaunch
        val name = deviceName
        val fixedName = deviceFixedName
        val pluginPackageName = pluginPackageName

        return buildString {
            append("[$btAddress]")
            append(" isConnected=$connected($connectionType)")
            append(" lastLaunch=$lastLaunch")
            append(" name=$name($fixedName)")
            append(" pkg=$pluginPackageName")
        }
    }

    companion object {
        /**
         * Every field takes its default value of an empty string or zero.
         */
        fun empty() = RegistryDevice()

        fun create(cursor: Cursor) = RegistryDevice(cursor)
    }
}
