/*
 * Bundles account profile strings, all defaulting to empty, and derives a display name from them.
 */
package com.samsung.android.companionapps.bixby.data

data class SamsungAccountProfile(
    val accountId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val nickname: String = "",
    val emailAddress: String = "",
    val guid: String = "",
    val sesAccessToken: String = "",
) {
    /**
     * An empty nickname falls back to firstName, which may itself be empty.
     */
    val visibleName: String
        get() = nickname.ifEmpty { firstName }
}
