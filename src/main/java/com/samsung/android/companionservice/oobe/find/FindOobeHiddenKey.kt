/*
 * Serializable holder for one string value, serialized under the key result.
 */
package com.samsung.android.companionservice.oobe.find

import kotlinx.serialization.Serializable

@Serializable
internal data class FindOobeHiddenKey(
    val result: String
)
