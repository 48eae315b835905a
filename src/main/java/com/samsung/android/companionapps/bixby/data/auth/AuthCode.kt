package com.samsung.android.companionapps.bixby.data.auth

import kotlinx.serialization.Serializable

/**
 * The sign-in auth code the watch hands over.
 */
@Serializable
data class AuthCode(val authCode: String = "")
