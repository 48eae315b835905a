/*
 * Log tag and 420 dp width threshold for large-device layout checks.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.util

internal const val TAG = "WatchFaceCategoryUtils"

internal const val DEVICE_LAYOUT_SW420 = 420
