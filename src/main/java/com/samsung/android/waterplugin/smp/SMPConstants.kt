/*
 * Groups integer card-type codes and indexed sets of Android permission names as enums nested in
 * an otherwise empty class.
 */
package com.samsung.android.waterplugin.smp

class SMPConstants {
    enum class SMP_CARD_TYPE(val type: Int) {
        PERMISSION(1),
        THIRD_PARTY(2),
        WARNING_WATCH_UPDATE(3),
        NOTIFY_CAN_UPDATE_WATCH(4),
        INSTALL_GUIDE(5),
        EMERGENCY(6)
    }
    /**
     * Each entry holds an index and one or more permission names, and LOCATION carries three of
     * them.
     */
    enum class PERMISSION_LIST(val index: Int, val list: Array<String>) {
        NEARBY(0, arrayOf("android.permission.NEARBY_WIFI_DEVICES")),
        LOCATION(1, arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_BACKGROUND_LOCATION"))
    }
}
