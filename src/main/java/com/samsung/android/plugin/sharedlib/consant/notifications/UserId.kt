/*
 * Integer user ids: zero for the main user and -1 when unknown.
 */
package com.samsung.android.plugin.sharedlib.consant.notifications

object UserId {
    const val MAIN = 0
    const val UNKNOWN = -1
}
