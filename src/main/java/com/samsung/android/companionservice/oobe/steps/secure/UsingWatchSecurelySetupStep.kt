/*
 * Setup step that is always available; UsingWatchSecurelySetupFragment finishes it when the watch
 * reports lock setup done.
 */
package com.samsung.android.companionservice.oobe.steps.secure

import android.content.Context
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep

class UsingWatchSecurelySetupStep(context: Context, btAddress: String) :
    BaseCustomSetupStep(context, btAddress) {

    override fun isAvailable(): Boolean {
        return true
    }
}
