/*
 * Holds only a private log tag and declares no methods.
 */
package com.samsung.android.waterplugin.watchface.common.util

internal object DialogUtil {
    private val TAG = "SamsungAccountUtil"
}
