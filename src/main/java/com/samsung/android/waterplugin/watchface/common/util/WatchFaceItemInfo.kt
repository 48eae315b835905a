/*
 * Pairs a watch face's package name with its class name as an immutable value.
 */
package com.samsung.android.waterplugin.watchface.common.util

data class WatchFaceItemInfo(
	val watchFacePackageName: String,
	val watchFaceClassName: String)
