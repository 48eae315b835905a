/*
 * Singleton that holds the one active setup step manager, chosen by init() from the setup mode.
 * abort(), start() and currentStep forward to that manager only after init() has assigned it.
 * Before that, abort() and start() do nothing and currentStep is null.
 */
package com.samsung.android.companionservice.oobe

import com.google.android.libraries.wear.companion.setup.SetupStep
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.bgphoneswitching.GoogleResetBGSetupStepManager
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils

/**
 * Use Google SDK flow steps manager.
 */
object GoogleSetupStepManager {
    private val TAG = "OOB:" + GoogleSetupStepManager::class.java.simpleName

    /**
     * Unset until init() gets a non-null mode. A later init() call replaces it.
     */
    internal lateinit var mStepManager: SetupWizardSetupStepManager

    fun abort() {
        if (this::mStepManager.isInitialized) {
            mStepManager.abort()
        }
    }

    fun start() {
        if (this::mStepManager.isInitialized) {
            mStepManager.start()
        }
    }

    /**
     * NORMAL_MODE picks the family or plain B2C manager depending on kids mode support. Each other
     * mode maps to exactly one manager.
     */
    fun init(suwSetupApi: SuwSetupApi) {
        var mode = suwSetupApi.getSetupMode()
        HMLog.i(TAG, "mode : $mode")
        when(mode){
            OOBEMode.TYPE.NORMAL_MODE -> {
                mStepManager = if (SetupWizardUtils.isKidsModeSupported(suwSetupApi.context)) {
                    GoogleFamilyB2CSetupStepManager(suwSetupApi)
                } else {
                    GoogleB2CSetupStepManager(suwSetupApi)
                }
            }
            OOBEMode.TYPE.B2B_MODE -> {
                mStepManager = GoogleB2BSetupStepManager(suwSetupApi)
            }
            OOBEMode.TYPE.PHONE_SWITCHING_MODE -> {
                HMLog.d(TAG, "isPhoneSwitchingMode start")
                mStepManager = GoogleResetSetupStepManager(suwSetupApi)
            }
            OOBEMode.TYPE.PHONE_SWITCHING_BG_MODE -> {
                HMLog.d(TAG, "background PhoneSwitchingMode start")
                mStepManager = GoogleResetBGSetupStepManager(suwSetupApi)
            }
            OOBEMode.TYPE.KIDS_MODE -> {
                HMLog.d(TAG, "isSupportFamily start")
                mStepManager = GoogleKidsModeSetupStepManager(suwSetupApi)
            }
            // A null mode leaves mStepManager as it was, whether unset or previously assigned.
            null -> Unit
        }
    }
    /**
     * The JvmName rename keeps this getter from clashing on the JVM with the explicit
     * getCurrentStep() below.
     */
    @get:JvmName("currentStepValue")
    val currentStep: SetupStep?
        get() = if (this::mStepManager.isInitialized) {
            mStepManager.getCurrentStep()
        } else null

    /** The same currentStep, for the callers that ask for it as a function. */
    fun getCurrentStep(): SetupStep? = currentStep
}
