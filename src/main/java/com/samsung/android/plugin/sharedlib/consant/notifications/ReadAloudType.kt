/*
 * Integer codes for read-aloud modes, from off (0) to detailed (2).
 */
package com.samsung.android.plugin.sharedlib.consant.notifications

object ReadAloudType {
    const val OFF = 0
    const val READ_BRIEFLY = 1
    const val READ_IN_DETAIL = 2
}
