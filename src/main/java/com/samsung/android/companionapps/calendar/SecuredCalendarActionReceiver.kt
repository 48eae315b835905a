/*
 * A broadcast receiver whose onReceive reads neither the context nor the intent, so delivering a
 * broadcast here has no effect.
 */
package com.samsung.android.companionapps.calendar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SecuredCalendarActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Intentionally does nothing.
    }
}
