/*
 * Base for handlers of intents that reach MainInfoActivity from outside, each given an optional
 * watch device id.
 */
package com.samsung.android.waterplugin.maininfo.externals

import android.content.Intent
import com.samsung.android.waterplugin.maininfo.MainInfoActivity

abstract class ExternalIntent {
    abstract fun handleIntentAction(activity: MainInfoActivity, deviceId: String?): Boolean
    abstract fun startAction(activity: MainInfoActivity, intent: Intent, deviceId: String?)
}
