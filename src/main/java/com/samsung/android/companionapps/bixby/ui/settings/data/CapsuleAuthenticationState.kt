package com.samsung.android.companionapps.bixby.ui.settings.data

import com.samsung.android.bixby.companion.marketplace.capsule.authentication.AuthenticationState

/**
 * Data class for carrying CapsuleId and the corresponding login state
 */
data class CapsuleAuthenticationState(
    val capsuleId: String,

    val loginState: AuthenticationState
)
