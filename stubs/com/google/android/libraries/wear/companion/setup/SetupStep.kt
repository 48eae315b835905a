// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): one step of the watch setup that the setup engine runs in turn. The engine asks
// isAvailable(), then hands the step the StepCompletionProvider through which it finishes.
package com.google.android.libraries.wear.companion.setup

interface SetupStep {
    fun isAvailable(): Boolean = true

    fun onStepStarted(stepCompletionProvider: StepCompletionProvider) {}

    fun onStepStopped() {}

    fun cleanup() {}
}
