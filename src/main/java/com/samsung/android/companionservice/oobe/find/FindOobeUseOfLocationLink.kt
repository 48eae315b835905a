/*
 * Holds one language's set of use-of-location link strings, tagged with the language tag it
 * applies to.
 */
package com.samsung.android.companionservice.oobe.find

data class FindOobeUseOfLocationLink(
    val languageTag: String,
    val adult: String,
    val guardian: String,
    val child: String,
    val created: String
)
