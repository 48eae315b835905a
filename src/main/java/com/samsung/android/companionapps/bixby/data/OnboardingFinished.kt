/*
 * Carries three onboarding status flags read through kotlinx.serialization.
 */
package com.samsung.android.companionapps.bixby.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so a key missing from the input decodes as false.
 */
@Serializable
data class OnboardingFinished(
    @SerialName("onboardingFinished") val isOnBoardingFinished : Boolean = false,
    @SerialName("mandatoryUpdate") val isRequiredMandatoryUpdate : Boolean = false,
    @SerialName("reagreement") val isRequiredReAgreement : Boolean = false,
)
