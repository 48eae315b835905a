/*
 * Serializable opt-in flags: location defaults to 0, gdpr_restriction to null.
 */
package com.samsung.android.companionservice.oobe.find

import kotlinx.serialization.Serializable

@Serializable
internal data class FindOobeOptIn(
    val location: Int = 0,
    val gdpr_restriction: Int? = null
)
