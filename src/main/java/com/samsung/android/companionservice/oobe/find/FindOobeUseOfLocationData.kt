/*
 * Pairs one default location-use link with a list of further links.
 */
package com.samsung.android.companionservice.oobe.find

data class FindOobeUseOfLocationData(
    val default: FindOobeUseOfLocationLink,
    val others: List<FindOobeUseOfLocationLink>
)
