package com.samsung.android.companionapps.bixby.data.auth

import kotlinx.serialization.Serializable

/**
 * The result of a minor's identity check; the default (not verified) is sent when the user backs
 * out.
 */
@Serializable
data class BixbyMinorAuthorization(
    val isVerified: Boolean = false,
    val familyName: String = "",
    val givenName: String = "",
    val birthDate: String = "",
    val ci: String = "",
    val checkDatetime: String = "",
)
