/*
 * Turns an in-app password-confirmation broadcast into a ResetConfirmListener callback. onInit
 * registers a receiver for the confirm action and stores the listener, and onCleared unregisters
 * the same receiver. When the broadcast arrives, the reset screen is brought back to the front and
 * the listener gets the result URI carried by the intent.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import com.samsung.android.bixby.companion.settings.ResetConfirmHandler
import com.samsung.android.bixby.companion.settings.ResetConfirmListener
import com.samsung.android.companionapps.bixby.ext.startActivitySafe
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyResetActivity
import com.samsung.android.companionapps.bixby.util.InAppBroadcastManager
import com.samsung.android.companionapps.bixby.util.InAppBroadcastReceiver

class BixbyResetConfirmHandler(private val context: Context) : ResetConfirmHandler {
    private var listener: ResetConfirmListener? = null

    override fun onCleared() {
        InAppBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    override fun onInit(listener: ResetConfirmListener) {
        val intentFilter = IntentFilter("com.samsung.android.waterplugin.action.BIXBY_CONFIRM_PASSWORD")
        InAppBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter)
        this.listener = listener
    }

    private val receiver = object : InAppBroadcastReceiver() {
        // FLAG_ACTIVITY_SINGLE_TOP reuses a BixbyResetActivity already at the top of the stack
        // instead of stacking a new one.
        override fun onReceive(context: Context, intent: Intent) {
            val bixbyClean = Intent(context, BixbyResetActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            // Started from the context given to the handler, not the one passed to onReceive.
            this@BixbyResetConfirmHandler.context.startActivitySafe(bixbyClean)
            // A missing "confirm_result_uri" extra is passed on as Uri.EMPTY, so the listener
            // always receives a non-null Uri.
            listener?.onConfirmed(
                intent.getParcelableExtra("confirm_result_uri") ?: Uri.EMPTY
            )
        }
    }
}
