package com.samsung.android.companionapps.bixby.data.settings

import kotlinx.serialization.Serializable

/**
 * The privacy policy shown at onboarding.
 */
@Serializable
data class BixbyPrivacyPolicy(
    val ppUrl: String = "",
)
