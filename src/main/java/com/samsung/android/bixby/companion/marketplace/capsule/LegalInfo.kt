/*
 * Groups the URLs for terms, privacy policy and location terms.
 */
package com.samsung.android.bixby.companion.marketplace.capsule

data class LegalInfo(
    val termsUrl: String,
    val privacyPolicyUrl: String,
    val termsForLocationUrl: String,
)
