/*
 * Holds three float constants usable as compile-time values.
 */
package com.samsung.android.plugin.sharedlib.consant.notifications

object WatchOS {
    const val T = 4.0f
    const val U = 5.0f
    const val B = 6.0f
}
