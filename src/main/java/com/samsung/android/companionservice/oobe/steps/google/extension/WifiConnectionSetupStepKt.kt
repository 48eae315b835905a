/*
 * Skips the Wi-Fi connection step without checking its status: work calls skip directly, and the
 * observer also skips on whatever status arrives first, removing itself before it does so.
 * Exceptions inside the observer are printed, not passed on.
 */
package com.samsung.android.companionservice.oobe.steps.google.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.libraries.wear.companion.setup.steps.wificonnection.WifiConnectionSetupStep
import com.samsung.android.companionservice.log.HMLog

fun WifiConnectionSetupStep.work(lifeCycleOwner: LifecycleOwner) {
    val tmpStatus = status.e()
    tmpStatus.observe(lifeCycleOwner, object : Observer<WifiConnectionSetupStep.Status> {
        override fun onChanged(status: WifiConnectionSetupStep.Status) {
            HMLog.i(TAG, "WifiConnectionSetupStep status changed :  $status")
            try {
                tmpStatus.removeObserver(this)
                this@work.skip()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    })
    skip()
}
