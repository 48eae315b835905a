/*
 * Aggregate of a capsule's reviews: count, average, optional own and recent reviews, per-rating
 * ratios, registrability.
 */
package com.samsung.android.bixby.companion.marketplace.capsule

data class ReviewSummary(
    val count: Int,
    val averageScore: Float,
    val myReview: Review?, // nullable
    val recentReview: Review?, // nullable
    val ratingCountRatios: List<Float>,
    val isRegistrable: Boolean
)
