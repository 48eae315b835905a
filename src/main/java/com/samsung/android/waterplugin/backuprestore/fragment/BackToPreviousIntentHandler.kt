/*
 * Attaches a toast message and a flag asking for a toast popup to an intent used in navigation.
 */
package com.samsung.android.waterplugin.backuprestore.fragment

import android.content.Intent
import com.samsung.android.waterplugin.activity.Navigator

class BackToPreviousIntentHandler(private val toastMessage: String) : Navigator.IntentHandler {
    /**
     * When the intent is null, nothing is added.
     */
    override fun addDataToIntent(intent: Intent?) {
        intent?.putExtra("toast_message", toastMessage)
        intent?.putExtra("show_toast_popup", true)
    }
}
