@file:JvmName("SMediaWearableReceiverKt")

package com.samsung.android.companionapps.mediacontrol

/**
 * Same tag as the "smedia" literal used by SMediaWearableReceiver.
 */
private const val TAG = "smedia"
private const val logHeader = "SMediaWearableReceiver."
