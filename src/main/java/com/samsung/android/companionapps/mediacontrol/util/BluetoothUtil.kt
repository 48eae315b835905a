package com.samsung.android.companionapps.mediacontrol.util

/**
 * Reads the vendor's earbuds data: whether a device's manufacturer data marks it as earbuds, and
 * the battery level kept in its buds metadata.
 */
object BluetoothUtil {
    /** The metadata key under which earbuds keep their battery levels. */
    const val PARAM_BUDS_BATTERY_DATA = "buds_battery_data"

    /** The vendor's Bluetooth company id, as it stands little-endian at the start of the data. */
    private const val COMPANY_ID_LOW = 0x75
    private const val COMPANY_ID_HIGH = 0x00

    fun isBudsDevices(manufacturerData: ByteArray?): Boolean {
        if (manufacturerData == null || manufacturerData.size < 2) return false
        return manufacturerData[0].toInt() and 0xff == COMPANY_ID_LOW &&
            manufacturerData[1].toInt() and 0xff == COMPANY_ID_HIGH
    }

    /**
     * The lowest level of the buds that report one (each byte a level from 0 to 100), or -1 when
     * none does.
     */
    fun getBudsBattery(data: ByteArray): Int {
        return data.map { it.toInt() and 0xff }.filter { it in 0..100 }.minOrNull() ?: -1
    }
}
