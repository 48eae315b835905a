/*
 * Holds one hint suggestion, with the same fields as a capsule suggestion.
 */
package com.samsung.android.bixby.companion.marketplace.search

data class AutoCompleteHint(
    val capsuleId: String,
    val keyword: String,
    val query: String,
    val IconUrl: String
)
