package com.samsung.android.companionservice.oobe

/**
 * A setup step's name plus whether the step applies. The step managers key their maps by the
 * name.
 */
interface SetupStepInfo {
    val name: SetupStepInfoName
    val isAvailable: Boolean
}
