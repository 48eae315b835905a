package com.samsung.android.companionapps.bixby.ui.settings.data

/**
 * Data container for an account capsule.
 */
data class AccountCapsuleInfo(
    var capsuleId: String = "",
    var iconUrl: String = "",
    var displayName: String = ""
)
