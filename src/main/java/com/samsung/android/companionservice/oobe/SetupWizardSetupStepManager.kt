/*
 * Base manager that drives setup steps through a SetupEngine, taking its address, context,
 * navigator and lifecycle owner from a SuwSetupApi once at construction. Subclasses must assign
 * stepEngine; until they do, getCurrentStep returns null and abort returns without acting. Steps a
 * subclass cannot handle go to processUnknownSetupStep, which asks the host to exit the wizard.
 */
package com.samsung.android.companionservice.oobe

import android.content.Context
import androidx.browser.trusted.c
import androidx.lifecycle.LifecycleOwner

import com.google.android.libraries.wear.companion.setup.SetupEngine
import com.google.android.libraries.wear.companion.setup.SetupStep
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.step.ServiceStepInfoManager

abstract class SetupWizardSetupStepManager(suwSetupApi: SuwSetupApi) :
    SetupStepManager() {
    private val TAG = c.f("OOB:", SetupWizardSetupStepManager::class.simpleName)
    val btAddress: String
    val context: Context
    /**
     * Not assigned by this class; the isInitialized checks guard every read made before a subclass
     * sets it.
     */
    lateinit var stepEngine: SetupEngine
    val lifeCycleOwner: LifecycleOwner
    val navigator: ISetupStepNavigator
    val suwSetupApi: SuwSetupApi

    init {
        this.suwSetupApi = suwSetupApi
        btAddress = suwSetupApi.address
        context = suwSetupApi.context
        navigator = suwSetupApi.setupStepNavigator
        lifeCycleOwner = suwSetupApi.lifecycleOwner
        // Runs on every construction, before any subclass constructor body.
        ServiceStepInfoManager.init()
    }

    override fun getCurrentStep(): SetupStep? {
        if (!::stepEngine.isInitialized) return null
        val stepChange = stepEngine.currentStep.a() as SetupEngine.SetupStepChange?
        if (stepChange != null) return stepChange.currentStep
        return null
    }

    override fun abort() {
        HMLog.i(TAG, "abort(true) starts..")
        try {
            if (!::stepEngine.isInitialized) return
            // Any Throwable is caught and printed, so abort never propagates a failure to its
            // caller.
            stepEngine.abort("abort", true)
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    fun processUnknownSetupStep(setupStep: SetupStep?) {
        HMLog.i(TAG, " processUnknownSetupStep : $setupStep")
        // A null step is only logged, and the wizard keeps running.
        if (setupStep != null) {
            try {
                suwSetupApi.exitSetupWizard(SuwSetupFailReason.ERROR_RESET)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
