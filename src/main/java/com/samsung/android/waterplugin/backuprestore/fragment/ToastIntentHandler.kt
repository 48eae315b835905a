/*
 * Adds the given toast message and a true show-toast flag as extras to an Intent.
 */
package com.samsung.android.waterplugin.backuprestore.fragment

import android.content.Intent
import com.samsung.android.waterplugin.activity.Navigator

class ToastIntentHandler(private val toastMessage: String): Navigator.IntentHandler {
    private var TOAST_MESSAGE_KEY = "toast_message"
    private var SHOW_TOAST_KEY = "show_toast_popup"

    override fun addDataToIntent(intent: Intent?) {
        // With a null intent, both puts are skipped.
        intent?.putExtra(TOAST_MESSAGE_KEY, toastMessage)
        intent?.putExtra(SHOW_TOAST_KEY, true)
    }
}
