/*
 * Passes the result of a marketplace capsule authentication, which arrives as an in-app broadcast,
 * to the registered AuthenticationDoneListener. onInit registers the broadcast receiver and then
 * turns on the account deep-link receiver through SystemService, and onCleared undoes both in
 * reverse order. The listener and the receiver id are kept in mutable fields and read only when a
 * broadcast arrives, so both setters should run before the result comes back.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.AuthenticationDoneListener
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.AuthenticationResultHandler
import com.samsung.android.companionapps.bixby.datasource.SystemService
import com.samsung.android.companionapps.bixby.util.InAppBroadcastManager
import com.samsung.android.companionapps.bixby.util.InAppBroadcastReceiver

/**
 * Handle marketplace capsule authentication.
 * Forwards the in-app authentication done broadcast to listener.onAuthenticationDone(receiverId, uri).
 */
class BixbyAuthenticationResultHandler(
    private val context: Context,
    private val systemService: SystemService,
) : AuthenticationResultHandler {

    private var listener: AuthenticationDoneListener? = null
    /**
     * Stays 0 until setAuthenticationCapsule is called, and that 0 is what the listener receives.
     */
    private var receiverId: Int = 0

    /**
     * Stores the receiver id that is passed back to the listener with the authentication result.
     * @param oauthReceiverId
     */
    override fun setAuthenticationCapsule(oauthReceiverId: Int) {
        receiverId = oauthReceiverId
    }

    override fun setAuthenticationDoneListener(listener: AuthenticationDoneListener) {
        this.listener = listener
    }

    private val receiver = object : InAppBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // If no listener has been set, the broadcast is dropped. A missing
            // "authentication_uri" extra is passed on as Uri.EMPTY, so the listener never gets
            // null.
            listener?.onAuthenticationDone(
                receiverId,
                intent.getParcelableExtra<Uri>("authentication_uri")
                    ?: Uri.EMPTY
            )
        }
    }

    override fun onInit() {
        InAppBroadcastManager.getInstance(context).registerReceiver(
            receiver,
            IntentFilter("com.samsung.android.waterplugin.action.BIXBY_AUTHENTICATION_DONE")
        )

        // Runs after registration, so the receiver is already listening when the deep-link
        // receiver is switched on.
        systemService.updateAccountDeepLinkReceiverState(true)
    }

    override fun onCleared() {
        // Switched off before unregistering, the reverse of onInit, so no deep link can arrive
        // while nothing is listening.
        systemService.updateAccountDeepLinkReceiverState(false)

        InAppBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

}
