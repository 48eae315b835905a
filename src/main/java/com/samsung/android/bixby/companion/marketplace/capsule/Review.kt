/*
 * Immutable record of one capsule review, with a millisecond timestamp and flags for the viewer's
 * own review.
 */
package com.samsung.android.bixby.companion.marketplace.capsule

data class Review(
    val capsuleId: String,
    val reviewId: String,
    val userName: String,
    val content: String,
    val isDeleted: Boolean,
    val timestamp: Long, // milliseconds
    val score: Float,
    val isMyReview: Boolean,
    val isMyReviewDeletionConfirmed: Boolean
)
