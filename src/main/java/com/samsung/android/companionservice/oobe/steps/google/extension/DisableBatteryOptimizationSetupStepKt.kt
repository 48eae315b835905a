/*
 * Skips the battery-optimization step instead of running it, logging before and after skip(). An
 * exception from skip() is printed and swallowed, and in that case the second log line is not
 * written.
 */
package com.samsung.android.companionservice.oobe.steps.google.extension

import com.google.android.libraries.wear.companion.setup.DisableBatteryOptimizationSetupStep
import com.samsung.android.companionservice.log.HMLog

fun DisableBatteryOptimizationSetupStep.ignore(){
    try {
        HMLog.i(TAG, "DisableBatteryOptimizationSetupStep skip() call...")
        skip()
        HMLog.i(TAG, "DisableBatteryOptimizationSetupStep skip() is called normally")
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
