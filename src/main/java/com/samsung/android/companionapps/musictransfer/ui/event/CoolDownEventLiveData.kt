/*
 * Singleton LiveData that turns broadcasts of one action into events: while an observer is active,
 * it keeps a receiver registered, and each matching broadcast sets a new Event(Unit) as the value.
 * LiveData calls onActive and onInactive in pairs as active observers appear and then all leave,
 * so registration and unregistration stay balanced.
 */
package com.samsung.android.companionapps.musictransfer.ui.event

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.lifecycle.LiveData

import com.samsung.android.companionapps.musictransfer.basics.Event
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.safeRegisterReceiver

class CoolDownEventLiveData private constructor(val context: Context) : LiveData<Event<Unit>>() {

    companion object {
        @Volatile
        private var INSTANCE: CoolDownEventLiveData? = null

        /**
         * The first caller's context is kept for the instance's whole lifetime, and contexts
         * passed later are ignored.
         */
        fun get(context: Context): CoolDownEventLiveData {
            return INSTANCE ?: synchronized(this) {
                val instance = INSTANCE ?: CoolDownEventLiveData(context)
                INSTANCE = instance
                instance
            }
        }
    }

    private val coolDownIntentReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            value = Event(Unit)
        }
    }

    public override fun onActive() {
        context.safeRegisterReceiver(
            coolDownIntentReceiver,
            IntentFilter().apply {
                addAction("com.samsung.android.companionapps.musictransfer.action.cool_down_dialog")
            }
        )
    }

    public override fun onInactive() {
        context.unregisterReceiver(coolDownIntentReceiver)
    }
}
