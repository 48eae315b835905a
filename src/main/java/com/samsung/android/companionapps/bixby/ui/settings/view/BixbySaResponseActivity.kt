/*
 * Relays the data URI of each intent it receives, on first launch and through onNewIntent alike,
 * as an in-app confirm-password broadcast under the extra "confirm_result_uri", then finishes at
 * once.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view

import android.content.Intent
import android.os.Bundle
import com.samsung.android.companionapps.bixby.ui.common.view.BaseBixbyActivity
import com.samsung.android.companionapps.bixby.util.InAppBroadcastManager

class BixbySaResponseActivity : BaseBixbyActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (needToFinish) return
        init(intent);
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        init(intent);
    }

    fun init(intent: Intent?) {
        // A null intent or an intent without data sends the broadcast with a null URI.
        val uri = intent?.data;
        InAppBroadcastManager.getInstance(this).sendBroadcast(Intent("com.samsung.android.waterplugin.action.BIXBY_CONFIRM_PASSWORD").apply {
            putExtra("confirm_result_uri", uri)
        })
        finish()
    }
}
