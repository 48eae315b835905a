/*
 * Base for custom wizard steps that plug into the wear companion setup library. The step reports
 * itself as available by default. It keeps the StepCompletionProvider handed over in
 * onStepStarted, and navigateBack and finish work through that provider. Subclasses override
 * isAvailable to decide whether the step is shown.
 */
package com.samsung.android.companionservice.oobe.steps

import android.content.Context
import com.google.android.libraries.wear.companion.setup.SetupStep
import com.google.android.libraries.wear.companion.setup.StepCompletionProvider
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker

open class BaseCustomSetupStep(context: Context, btAddress: String) : SetupStep {
    /**
     * Set only in onStepStarted, so navigateBack or finish called before it throws
     * UninitializedPropertyAccessException.
     */
    lateinit private var stepCompletionProvider: StepCompletionProvider
    val mContext: Context = context
    val mBTAddress: String = btAddress

    override fun isAvailable(): Boolean {
        return true
    }

    override fun onStepStarted(stepCompletionProvider: StepCompletionProvider) {
        this.stepCompletionProvider = stepCompletionProvider
    }

    override fun cleanup() {
    }

    override fun onStepStopped() {
    }

    open fun navigateBack(): Boolean {
        return stepCompletionProvider.navigateBack()
    }

    open fun finish() {
        // The linker is told first, so it hears of the finish even when the provider is no longer
        // valid and the library is not told.
        SetupWizardCompanionLinker.onSetupStepFinished(this, mBTAddress)
        if (stepCompletionProvider.isValid) {
            stepCompletionProvider.finish()
        }
    }
}
