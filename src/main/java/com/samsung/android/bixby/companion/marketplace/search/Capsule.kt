/*
 * Holds one search-result capsule with its utterance, icon, query and score.
 */
package com.samsung.android.bixby.companion.marketplace.search

data class Capsule(
    val id: String,
    val capsuleName: String,
    val utterance: String,
    val iconUrl: String,
    val query: String,
    val score: Float
)
