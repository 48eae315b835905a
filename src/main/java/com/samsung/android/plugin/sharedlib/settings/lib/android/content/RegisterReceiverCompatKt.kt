/*
 * Registers a receiver with an export flag on API 33 and above.
 */
@file:JvmName("RegisterReceiverCompatKt")

package com.samsung.android.plugin.sharedlib.settings.lib.android.content

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

fun Context.registerReceiverCompat(receiver: BroadcastReceiver, filter: IntentFilter, exported: Boolean = true): Intent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    // On older levels exported is ignored. The result is the current sticky intent that matches,
    // if any.
    registerReceiver(receiver, filter, if (exported) Context.RECEIVER_EXPORTED else Context.RECEIVER_NOT_EXPORTED)
} else {
    registerReceiver(receiver, filter)
}
