@file:JvmName("SMediaAppDataManagerKt")

package com.samsung.android.companionapps.mediacontrol.data

/**
 * Log tag and prefix for SMediaAppDataManager messages.
 */
private const val TAG = "smedia"
private const val logHeader = "SMediaAppDataManager."
