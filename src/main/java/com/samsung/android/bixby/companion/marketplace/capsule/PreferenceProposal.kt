package com.samsung.android.bixby.companion.marketplace.capsule

import androidx.databinding.ObservableField

/**
 * Plain value holder; equality, hashCode and copy cover all four fields.
 */
data class PreferenceProposal(
    val id: String,
    val capsuleId: String,
    val preferenceName: String,
    val preferenceGroupName: String
) {
    /** Set once an answer to the proposal is sent; its buttons are disabled while it holds true. */
    val accepted: ObservableField<Boolean> = ObservableField(false)
}
