/*
 * Starts a web account-linking request through the web SDK manager provider held in a static
 * field. The call gathers partner_client_id, client_id, state, return_type, a fixed
 * disclaimer_flag of "N" and auth_code into one Bundle. It wraps the caller's BundleCallback in a
 * CallbackDispatcher and passes both, with the context and activity, to requestAccountWebLinking.
 */
package com.samsung.android.bixby.agent.authentication.accountlinker

import android.app.Activity
import android.content.Context
import com.fasterxml.jackson.databind.annotation.n_2
import com.samsung.android.bixby.agent.authentication.di.AccountLinkingConfig
import com.samsung.android.companionapps.bixby.BixbyWatchSaWebSdkManagerProvider
import java.util.Random

public abstract class AccountLinkingLauncher {
    companion object {
        @JvmField
        public val random: Random = Random()

        @JvmStatic
        public fun requestAccountLinking(
            context: Context,
            activity: Activity,
            partnerClientId: String?,
            state: String?,
            authCode: String?,
            callback: BundleCallback
        ) {
            val bundle = androidx.work.impl.e_2.f("partner_client_id", partnerClientId)
            bundle.putString("client_id", n_2.h())
            bundle.putString("state", state)
            val config: AccountLinkingConfig? = com.bumptech.glide.e_2.b_3
            // A missing config stores an empty return_type rather than omitting the key.
            val accountLinkingReturnType: String = config?.accountLinkingReturnType ?: ""
            bundle.putString("return_type", accountLinkingReturnType)
            bundle.putString("disclaimer_flag", "N")
            bundle.putString("auth_code", authCode)
            val listener = CallbackDispatcher(callback, 0)
            val provider: BixbyWatchSaWebSdkManagerProvider? = com.google.android.gms.common.wrappers.a_2.d
            // With no provider the request is not sent and callback is never invoked, so the
            // caller receives no result.
            provider?.requestAccountWebLinking(context, activity, listener, bundle)
        }
    }
}
