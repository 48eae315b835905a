package com.samsung.android.companionapps.bixby.data.settings

import kotlinx.serialization.Serializable

/**
 * Whether recordings may be reviewed ("true"/"false"), and the terms page (arrUrl) that explains
 * it.
 */
@Serializable
data class BixbyAudioRecordingReview(
    val isAllowed: String = "",
    val arrUrl: String? = null,
)
