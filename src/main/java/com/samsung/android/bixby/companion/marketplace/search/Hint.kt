/*
 * Immutable search hint tying an utterance and query to a capsule.
 */
package com.samsung.android.bixby.companion.marketplace.search

data class Hint(
    val capsuleId: String,
    val utterance: String,
    val query: String,
    val isExecutable: Boolean
)
