/*
 * Defines the review operations on a capsule: paging through its reviews, and adding, editing or
 * deleting one. ReviewRepository implements it on top of ReviewService.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.review;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.samsung.android.bixby.companion.repository.companionrepository.vo.review.ReviewDetail;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface IReviewDataSource {

    /**
     * limit is declared as 1 to 100 and offset as at least 0, but these annotations are lint
     * checks only, so nothing here rejects other values at run time.
     */
    Single<ReviewDetail> getReviewList(String capsuleId, @IntRange(from = 1, to = 100) int limit, @IntRange(from = 0) int offset);

    Completable registerReviewByCapsuleIdCompletable(@NonNull String capsuleId, @NonNull String comment, @NonNull float rating);

    Completable modifyReviewByReviewIdCompletable(@NonNull String capsuleId, @NonNull String reviewId, @NonNull String comment,
                                                  @NonNull float rating);

    Completable deleteReviewByReviewIdCompletable(@NonNull String capsuleId, @NonNull String reviewId);
}
