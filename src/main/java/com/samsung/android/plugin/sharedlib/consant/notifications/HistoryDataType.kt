/*
 * Integer codes for history data categories, with -1 meaning unknown.
 */
package com.samsung.android.plugin.sharedlib.consant.notifications

object HistoryDataType {
    const val UNKNOWN = -1
    const val ALL = 0x01
    const val MOST_RECENT = 0x02
    const val MOST_FREQUENT = 0x03
    const val ALLOWED = 0x04
    const val BLOCKED = 0x05
}
