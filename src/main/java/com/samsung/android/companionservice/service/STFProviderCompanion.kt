/*
 * Listens to setup wizard events for the companion's lifetime and keeps one STFHMListener for
 * other callers to fetch. Registration with SetupWizardCompanionLinker happens at construction and
 * is undone in destroy(), and both use the same setupWizardEventHandler instance. When the
 * terms-of-service step finishes, it broadcasts a reset request for the watch's Bluetooth address
 * to this app's own package.
 */
package com.samsung.android.companionservice.service

import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.libraries.wear.companion.setup.SetupStep
import com.google.android.libraries.wear.companion.setup.TermsOfServiceSetupStep
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.aidl.stfinder.STFHMListener
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.oobe.SetupWizardEventHandler

class STFProviderCompanion : BaseCompanion() {
    private val TAG = "[STFinder]_STFProviderCompanion"
    /**
     * Held as a field so destroy() can unregister exactly the instance that construction
     * registered.
     */
    private val setupWizardEventHandler = SetupWizardEventHandler()
    private var mSTFHMListener: STFHMListener? = null

    init {
        registerSetupWizardCompanionLinker()
    }

    private fun registerSetupWizardCompanionLinker() {
        Log.i(TAG, "registerSetupWizardCompanionLinker()")
        SetupWizardCompanionLinker.registerSetupWizardEventHandler(
            setupWizardEventHandler,
            object : SetupWizardEventHandler.SetupWizardEventHandlerListener {
                // Last Bluetooth address seen from a step change or finish; it stays empty until
                // the first such callback.
                private var deviceId: String = ""
                override fun onRequestReservationNeedToSyncForFinalStep() {
                    Log.i(TAG, "onRequestReservationNeedToSyncForFinalStep()")
                }

                override fun onSetupStepChanged(setupStep: SetupStep?, btAddress: String) {
                    Log.i(TAG, "onSetupStepChanged step: [$setupStep]")
                    deviceId = btAddress
                }

                override fun onSetupStepFinished(setupStep: SetupStep?, btAddress: String) {
                    Log.i(TAG, "onSetupStepFinished step: [$setupStep]")
                    deviceId = btAddress
                    // Only the terms-of-service step triggers a reset; every other finished step
                    // just updates deviceId.
                    if (setupStep is TermsOfServiceSetupStep) {
                        Log.i(
                            TAG,
                            "onSetupStepFinished reset old settings for btAddress: $deviceId"
                        )
                        val resetIntent =
                            Intent("com.samsung.android.wearable.action.STF_ACTION_RESET_DATA")
                        resetIntent.putExtra("device_address", deviceId)
                        // Setting the package limits delivery to this app; if appContext is null,
                        // no broadcast is sent at all.
                        resetIntent.setPackage(HMApplication.appContext?.packageName)
                        HMApplication.appContext?.sendBroadcast(resetIntent)
                    }
                }

                override fun onStartDataSync(btAddress: String) {
                    Log.i(TAG, "onStartDataSync()")
                }
            })
    }

    override fun onTrimMemory(level: Int) {
        // No-op
    }

    override fun destroy() {
        Log.i(TAG, "destroy()")
        SetupWizardCompanionLinker.unregisterSetupWizardEventHandler(setupWizardEventHandler)
    }

    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {
        Log.i(TAG, "onConnectionStateChanged() connectionState: $status")
    }

    fun registerSTFHMListener(listener: STFHMListener) {
        Log.i(TAG, "registerSTFHMListener()")
        // A later registration replaces the earlier listener; getSTFHMListener() returns null
        // until the first one is registered.
        mSTFHMListener = listener
    }

    fun getSTFHMListener(): STFHMListener? = mSTFHMListener
}
