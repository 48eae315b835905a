/*
 * Tags the intent with a touch_sensitivity open key, a showHighlight flag set to true and the
 * touch_sensitivity view id; a null intent gets nothing.
 */
package com.samsung.android.waterplugin.settings.module.advanced

import android.content.Intent
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.Navigator

class TouchSensitivityHintHandler : Navigator.IntentHandler {

    override fun addDataToIntent(data: Intent?) {
        data?.putExtra("open", "touch_sensitivity")
        data?.putExtra("showHighlight", true)
        data?.putExtra("resId", R.id.touch_sensitivity)
    }
}
