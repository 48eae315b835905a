@file:JvmName("SMediaDeviceHelperKt")

package com.samsung.android.companionapps.mediacontrol.util

private const val TAG = "smedia"
private const val logHeader = "SMediaDeviceHelper." // Central header for all logs

private const val samsungBrand = "samsung"
private const val googleBrand = "google"
/**
 * Same offset that oneUIVersion subtracts from SEM_PLATFORM_INT.
 */
private const val oneUISepVersionGap = 90000
