/*
 * Tags the launch intent with the sync_do_not_disturb open key; a null intent gets nothing.
 */
package com.samsung.android.waterplugin.settings.module.advanced

import android.content.Intent
import com.samsung.android.waterplugin.activity.Navigator

class DoNotDisturbIntentHandler : Navigator.IntentHandler {

    override fun addDataToIntent(data: Intent?) {
        data?.putExtra("open", "sync_do_not_disturb");
    }
}
