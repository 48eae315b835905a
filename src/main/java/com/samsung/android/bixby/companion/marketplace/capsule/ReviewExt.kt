/*
 * Converts a repository review into the app's Review and tags it with its capsule and the
 * caller-supplied ownership flags.
 */
package com.samsung.android.bixby.companion.marketplace.capsule

import com.samsung.android.bixby.companion.repository.companionrepository.vo.review.Review as SdkReview

fun SdkReview.toReview(
    capsuleId: String,
    isMyReview: Boolean = false,
    isMyReviewDeletionConfirmed: Boolean = false
): Review {
    // Any nonzero causeByDeleted marks the review deleted, and modifiedAt is multiplied by 1000,
    // so 12 becomes 12000 milliseconds.
    return Review(
        capsuleId = capsuleId,
        reviewId = id,
        userName = name,
        content = comment,
        isDeleted = causeByDeleted != 0,
        timestamp = modifiedAt * 1000L,
        score = rating,
        isMyReview = isMyReview,
        isMyReviewDeletionConfirmed = isMyReviewDeletionConfirmed
    )
}
