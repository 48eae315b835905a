/*
 * Integer codes for kinds of adapter change, with a lookup that turns a code back into its
 * constant's name.
 */
package com.samsung.android.waterplugin.notifications.constants

object AdapterNotifyType {

    const val SINGLE_ITEM_UPDATE = 0

    const val INSERT = 1

    const val REMOVED = 2

    const val DATASET_RESET = 3

    /**
     * Any code outside 0 to 3 maps to "Invalid value" rather than throwing.
     */
    fun toString(value: Int): String {
        return when (value) {
            SINGLE_ITEM_UPDATE -> "SINGLE_ITEM_UPDATE"
            INSERT -> "INSERT"
            REMOVED -> "REMOVED"
            DATASET_RESET -> "DATASET_RESET"
            else -> "Invalid value"
        }
    }
}
