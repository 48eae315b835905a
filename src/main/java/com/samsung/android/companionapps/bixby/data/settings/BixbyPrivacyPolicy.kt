package com.samsung.android.companionapps.bixby.data.settings

import kotlinx.serialization.Serializable

/**
 * The privacy policy shown at onboarding: its address and its kind ("korPrivacyPolicy" for the
 * Korean one, with which the about screen also shows the terms for location information).
 */
@Serializable
data class BixbyPrivacyPolicy(
    val ppUrl: String = "",
    val ppType: String = "",
)
