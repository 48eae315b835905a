/*
 * Holds two integer compile-time constants, VERSION and OS_B, which are inlined into the code that
 * uses them.
 */
package com.samsung.android.companionapps.calendar.common

object Version {
    const val VERSION = 25080502
    const val OS_B = 36
}
