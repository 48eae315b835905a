package com.samsung.android.companionservice.oobe

import com.google.android.libraries.wear.companion.setup.SetupStep

/**
 * Navigates to the screen of a setup step.
 */
interface ISetupStepNavigator {
    /**
     * Shows the screen for the given step, which may be null.
     */
    fun navigateTo(step: SetupStep?)
    fun clear()
}
