package com.samsung.android.rubin.sdk.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Receiver of a Runestone provider's change broadcasts; it hands each one to [onReceived]. */
class RunestoneBroadcastReceiver(private val onReceived: () -> Any?) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        onReceived()
    }
}
