package com.samsung.android.companionservice.oobe

/**
 * A setup step's name, which may be null, plus whether the step applies.
 */
interface SetupStepInfo {
    fun getName(): SetupStepInfoName?
    val isAvailable: Boolean
}
