package com.samsung.android.companionapps.bixby.data.settings

import kotlinx.serialization.Serializable

/**
 * The assistant's privacy choices ("true"/"false"). A settings object sent to the watch carries
 * only the choice being changed; the others stay null.
 */
@Serializable
data class BixbyPrivacySettings(
    val personalizedBixby: String? = null,
    val audioRecordingReview: BixbyAudioRecordingReview? = null,
    val readAloudContent: String? = null,
    val userDataAnalytics: String? = null,
)
