/*
 * Registers a FilterBroadcastReceiver with its own filter and returns any matching sticky intent;
 * on API 33 and above it passes RECEIVER_EXPORTED so broadcasts from other apps can reach it.
 */
@file:JvmName("FilterBroadcastReceiverKt")

package com.samsung.android.plugin.sharedlib.settings.framework

import android.content.Context
import android.content.Intent
import android.os.Build

fun Context.registerReceiver(receiver: FilterBroadcastReceiver): Intent? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        return registerReceiver(receiver, receiver.filter, Context.RECEIVER_EXPORTED)
    } else {
        return registerReceiver(receiver, receiver.filter)
    }
}
