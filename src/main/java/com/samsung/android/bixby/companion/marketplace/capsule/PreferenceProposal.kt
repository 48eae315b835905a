package com.samsung.android.bixby.companion.marketplace.capsule

/**
 * Plain value holder; equality, hashCode and copy cover all four fields.
 */
data class PreferenceProposal(
    val id: String,
    val capsuleId: String,
    val preferenceName: String,
    val preferenceGroupName: String
)
