/*
 * Fills in extras on an intent built through Navigator: the fragment's additionalLimitMode, and an
 * isSupportAGEs flag read from the companion service. Nothing is written when the intent is null.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery

import android.content.Intent
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.Navigator

class PowerSavingModeIntentHandler(val fragment: PowerSavingModeFragment) :
    Navigator.IntentHandler {

    override fun addDataToIntent(intent: Intent?) {
        intent?.putExtra("key_psm_additional_limits_status", fragment.additionalLimitMode)
        if (intent != null) {
            // Fails if the fragment's view model has not been initialized yet
            fragment.mPowerSavingViewModel
            // A missing service or any exception while reading it gives 0, so the extra becomes
            // false; only a value of 1 yields true.
            val supportAGEs = try {
                CompanionServiceClient.instance.companionService?.supportAGEs ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            intent.putExtra("isSupportAGEs", supportAGEs == 1)
        }
    }
}
