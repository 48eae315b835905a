/*
 * Immutable description of a device for auto switching; category and type default to 1, and the
 * companion exposes enum ordinals as plain integer codes.
 */
package com.samsung.android.plugin.sharedlib.contentprovider.data

data class AutoSwitchData(
    val deviceId: String,
    val deviceFixedName: String,
    val category: Int = 1,
    val type: Int = 1,
    val scanFilter: ByteArray?,
    val feature: String = ""
) {
    companion object {
        enum class TYPE {
            BR_EDR,
            BLE
        }
        val TYPE_BLE = TYPE.BLE.ordinal

        enum class CATEGORY {
            WATCH_BAND,
            RING
        }
        val NOT_DEFINED_CATEGORY = -1
        /**
         * Ordinal of the first declared value, so 0; TYPE_BLE above is likewise 1, matching the
         * type default.
         */
        val WATCH_BAND_CATEGORY = CATEGORY.WATCH_BAND.ordinal
    }
}
