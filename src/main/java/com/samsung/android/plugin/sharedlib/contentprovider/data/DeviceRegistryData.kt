/*
 * Carries one device registry entry: package, names, Bluetooth id, last launch, connection code
 * and auto-switch flag. Five constructors cover different sets of fields, and any field a
 * constructor skips keeps its null or 0 initializer. The later constructors add the necklet
 * auto-connection value, then a connection type stored in reserved_a, then a marketing agreement
 * value stored in reserved_b. toString builds a one-line summary and masks text shaped like a
 * Bluetooth address before returning it.
 */
package com.samsung.android.plugin.sharedlib.contentprovider.data

import android.text.TextUtils
import java.util.regex.Pattern

class DeviceRegistryData {

    /**
     * Named codes 0, 1 and 2; nothing in this class checks connected against them.
     */
    companion object {
        const val DB_UNPAIRED = 0
        const val DB_DISCONNECTED = 1
        const val DB_CONNECTED = 2
    }

    var id: String? = null
    /**
     * Matches four hex pairs each followed by ':' or '-', so "12:34:56:78:9A:BC" becomes
     * "##:##:##:##:9A:BC" and only the last two pairs stay readable.
     */
    private val btAddressPattern: Pattern = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}")
    var packagename: String? = null
    var deviceName: String? = null
    var deviceBtID: String? = null
    var lastLaunch: Int = 0
    var connected: Int = 0
    var neckletAutoConnection: String? = null
    var deviceFixedName: String? = null
    var deviceModelName: String? = null
    var deviceFeatureAutoSwitch: Int = 0
    var reserved_a: String? = null
    var reserved_b: String? = null

    /**
     * Read-only alias of deviceBtID that differs only in letter case.
     */
    val deviceBtId: String?
        get() = this.deviceBtID

    /**
     * Returns the raw integer code, not a Boolean.
     */
    val isConnected: Int
        get() = this.connected

    /**
     * Leaves neckletAutoConnection, reserved_a and reserved_b null.
     */
    constructor(packageName: String?, deviceName: String?, fixedName: String?, deviceBtID: String?, lastLaunch: Int, connected: Int, modelName: String?, autoSwitch: Int) {
        this.packagename = packageName
        this.deviceName = deviceName
        this.deviceFixedName = fixedName
        this.deviceBtID = deviceBtID
        this.lastLaunch = lastLaunch
        this.connected = connected
        this.deviceModelName = modelName
        this.deviceFeatureAutoSwitch = autoSwitch
    }

    constructor(packageName: String?, deviceName: String?, fixedName: String?, deviceBtID: String?, lastLaunch: Int, connected: Int, neckletAutoConnection: String?, modelName: String?, autoSwitch: Int) {
        this.packagename = packageName
        this.deviceName = deviceName
        this.deviceFixedName = fixedName
        this.deviceBtID = deviceBtID
        this.lastLaunch = lastLaunch
        this.connected = connected
        this.neckletAutoConnection = neckletAutoConnection
        this.deviceModelName = modelName
        this.deviceFeatureAutoSwitch = autoSwitch
    }

    /**
     * The connection type has no field of its own and is stored in reserved_a.
     */
    constructor(packageName: String?, deviceName: String?, fixedName: String?, deviceBtID: String?, lastLaunch: Int, connected: Int, neckletAutoConnection: String?, modelName: String?, connectionType: String?, autoSwitch: Int) {
        this.packagename = packageName
        this.deviceName = deviceName
        this.deviceFixedName = fixedName
        this.deviceBtID = deviceBtID
        this.lastLaunch = lastLaunch
        this.connected = connected
        this.neckletAutoConnection = neckletAutoConnection
        this.deviceModelName = modelName
        this.reserved_a = connectionType
        this.deviceFeatureAutoSwitch = autoSwitch
    }

    /**
     * The marketing agreement value is stored in reserved_b, after reserved_a receives the
     * connection type.
     */
    constructor(packageName: String?, deviceName: String?, fixedName: String?, deviceBtID: String?, lastLaunch: Int, connected: Int, neckletAutoConnection: String?, modelName: String?, connectionType: String?, marketingAgree: String?, autoSwitch: Int) {
        this.packagename = packageName
        this.deviceName = deviceName
        this.deviceFixedName = fixedName
        this.deviceBtID = deviceBtID
        this.lastLaunch = lastLaunch
        this.connected = connected
        this.neckletAutoConnection = neckletAutoConnection
        this.deviceModelName = modelName
        this.reserved_a = connectionType
        this.reserved_b = marketingAgree
        this.deviceFeatureAutoSwitch = autoSwitch
    }

    /**
     * Unlike the others, this takes the fixed name last and leaves deviceModelName null and
     * deviceFeatureAutoSwitch 0.
     */
    constructor(packageName: String?, deviceName: String?, deviceBtID: String?, lastLaunch: Int, connected: Int, neckletAutoConnection: String?, deviceFixedName: String?) {
        this.packagename = packageName
        this.deviceName = deviceName
        this.deviceBtID = deviceBtID
        this.lastLaunch = lastLaunch
        this.connected = connected
        this.neckletAutoConnection = neckletAutoConnection
        this.deviceFixedName = deviceFixedName
    }

    override fun toString(): String {
        // id, deviceName, neckletAutoConnection and deviceModelName are not included; null fields
        // print as "null".
        val resultData = "DeviceRegistryData : {$packagename, deviceBtID : $deviceBtID, deviceFixedName : $deviceFixedName, isConnected : $connected, lastLaunch : $lastLaunch reserved_a : $reserved_a, reserved_b : $reserved_b, deviceFeatureAutoSwitch : $deviceFeatureAutoSwitch}"
        // Mask the leading octets of any Bluetooth address in the output
        return if (TextUtils.isEmpty(resultData))
            resultData
        else
            btAddressPattern.matcher(resultData).replaceAll("##:##:##:##:")
    }

}
