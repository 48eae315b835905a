/*
 * Decides whether the battery-optimization page is shown: it is shown only while the system still
 * applies battery optimization to this app.
 */
package com.samsung.android.companionservice.oobe.steps.batteryoptimize

import android.content.Context
import android.os.PowerManager

import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep

class BatteryOptimizeSetupStep(context: Context, btAddress: String) : BaseCustomSetupStep(context, btAddress) {
    private val TAG = "OOB:" + BatteryOptimizeSetupStep::class.simpleName

    override fun isAvailable(): Boolean {
        var show = false
        // If mContext is null, show stays false and the step is hidden.
        val appContext = mContext
        if (appContext != null) {
            val pm = appContext.getSystemService(Context.POWER_SERVICE) as PowerManager
            val isIgnored = pm.isIgnoringBatteryOptimizations(appContext.packageName)
            // An app that is already exempt skips the page, so exempting it from the fragment
            // hides the step on later checks.
            show = !isIgnored
            HMLog.i(
                TAG, "isAvailable() packageName : ${appContext.packageName} ignored ? : $isIgnored "
            )
        }
        HMLog.i(TAG,
            "isAvailable() show battery optimize fragment ? $show ")
        return show
    }
}
