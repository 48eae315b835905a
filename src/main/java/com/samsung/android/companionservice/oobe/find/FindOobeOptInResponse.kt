/*
 * Serializable record of a type string and an is_agreed integer, mapped by kotlinx.serialization.
 */
package com.samsung.android.companionservice.oobe.find

import kotlinx.serialization.Serializable

@Serializable
data class FindOobeOptInResponse(
    val type: String,
    val is_agreed: Int
)
