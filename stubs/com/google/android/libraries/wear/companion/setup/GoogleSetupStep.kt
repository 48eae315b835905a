// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): a step that the SDK itself provides. With no watch here a built-in step moves only
// when its owner finishes or skips it, which ends it in the engine.
package com.google.android.libraries.wear.companion.setup

abstract class GoogleSetupStep : SetupStep {
    private var stepCompletionProvider: StepCompletionProvider? = null
    var isFinished = false
        private set
    var isSkipped = false
        private set

    override fun onStepStarted(stepCompletionProvider: StepCompletionProvider) {
        this.stepCompletionProvider = stepCompletionProvider
    }

    open fun finish() {
        isFinished = true
        stepCompletionProvider?.takeIf { it.isValid }?.finish()
    }

    open fun skip() {
        isSkipped = true
        stepCompletionProvider?.takeIf { it.isValid }?.finish()
    }
}
