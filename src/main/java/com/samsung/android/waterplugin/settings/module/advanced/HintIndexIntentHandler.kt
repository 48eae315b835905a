/*
 * Adds an integer index extra of 1 to the launch intent; a null intent gets nothing.
 */
package com.samsung.android.waterplugin.settings.module.advanced

import android.content.Intent
import com.samsung.android.waterplugin.activity.Navigator

class HintIndexIntentHandler : Navigator.IntentHandler {

    override fun addDataToIntent(data: Intent?) {
        data?.putExtra("index", 1)
    }
}
