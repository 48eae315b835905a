/*
 * Receives an account sign-in redirect as an activity and forwards its URI to in-app listeners as
 * an authentication-done broadcast. It then closes at once without showing any UI.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.InAppBroadcastManager

class BixbyAccountDeepLinkReceiver : ComponentActivity() {

    companion object {
        private const val TAG: String = "BixbyAccountDeepLinkReceiver"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent
            ?.data
            ?.takeIf { it.scheme != null }
            ?.let { uri ->
                BLog.i(TAG, "Get redirect call back ${uri.scheme} ${uri.host}")

                InAppBroadcastManager.getInstance(this)
                    .sendBroadcast(
                        Intent("com.samsung.android.waterplugin.action.BIXBY_AUTHENTICATION_DONE").putExtra(
                            "authentication_uri",
                            uri
                        )
                    )
            }
            ?: BLog.w(TAG, "Invalid or missing intent data")

        // Finishing on both paths keeps this activity from staying open.
        finish()
    }
}
