package com.samsung.android.companionapps.bixby.ui.settings.data

import com.samsung.android.bixby.companion.marketplace.capsule.authentication.AuthenticationModel

/**
 * Model class for capsule authentication, holding the authentication model
 * and whether it needs a refresh.
 */
data class CapsuleAuthModel(
    var isRefreshNeeded: Boolean,
    var authenticationModel: AuthenticationModel
)
