/*
 * Contract for driving setup: start or abort it, register a step observer, and read the current
 * SetupStep.
 */
package com.samsung.android.companionservice.oobe

import com.google.android.libraries.wear.companion.setup.SetupStep

abstract class SetupStepManager {
    abstract fun start()
    abstract fun abort()
    abstract fun getCurrentStep(): SetupStep?
    abstract fun registerSetupStepObserver()
}
