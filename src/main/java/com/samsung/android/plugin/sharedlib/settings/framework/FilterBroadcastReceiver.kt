/*
 * Receiver base type that carries the IntentFilter it is registered with.
 */
package com.samsung.android.plugin.sharedlib.settings.framework

import android.content.BroadcastReceiver
import android.content.IntentFilter

abstract class FilterBroadcastReceiver : BroadcastReceiver() {
    abstract val filter: IntentFilter
}
