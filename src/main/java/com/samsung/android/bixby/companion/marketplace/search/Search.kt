/*
 * Immutable search result holding matched capsules and hints with their total counts.
 */
package com.samsung.android.bixby.companion.marketplace.search

data class Search(
    val capsules: List<Capsule>,
    val hints: List<Hint>,
    val capsuleTotalCount: Int,
    val hintTotalCount: Int
)
