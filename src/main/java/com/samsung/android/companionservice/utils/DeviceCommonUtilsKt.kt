/*
 * Declares a log tag that is visible only within this file.
 */
package com.samsung.android.companionservice.utils

private const val TAG = "DeviceCommonUtils"
