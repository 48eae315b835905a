/*
 * Fetches one page of reviews for a single capsule and merges it into a shared ReviewPaging that
 * the caller passes back on each call. The request method decides whether a fetch may start, marks
 * the paging as loading and asks the review repository for the next page. applyReviewDetail then
 * appends the new reviews, records the total and clears the loading flag.
 */
package com.samsung.android.bixby.companion.marketplace.capsule

import com.samsung.android.bixby.companion.di.Logger
import com.samsung.android.bixby.companion.repository.companionrepository.InjectionCompanion
import com.samsung.android.bixby.companion.repository.companionrepository.vo.review.ReviewDetail
import io.reactivex.Maybe

class StartReviewPagingUseCase(private val capsuleId: String) {

    fun request(pagingSize: Int, lastPaging: ReviewPaging?): Maybe<ReviewPaging> {

        val pagingInfo = lastPaging ?: ReviewPaging()

        // A totalCount of 0 means no page has arrived yet, so the first call always goes through;
        // with totalCount 30 and currentCount 30 nothing more is fetched.
        if (pagingInfo.totalCount > 0 && pagingInfo.totalCount == pagingInfo.currentCount) {
            Logger.i(TAG, "All reviews are retrieved. Ignore.")
            return Maybe.empty()
        }

        // Drops a second call while one is in flight, so the same offset is not fetched twice.
        if (pagingInfo.isLoading) {
            Logger.i(TAG, "Earlier request already running. Ignore.")
            return Maybe.empty()
        }

        pagingInfo.pagingSize = pagingSize
        // The flag is set before subscribing and is cleared on success by applyReviewDetail and on
        // error by doOnError.
        pagingInfo.isLoading = true
        // currentCount is sent as the offset of the next page.
        val request = InjectionCompanion.provideReviewRepository().getReviewList(
                capsuleId,
                pagingInfo.pagingSize,
                pagingInfo.currentCount)

        return request
                .map { applyReviewDetail(pagingInfo, this, it) }
                .doOnError { pagingInfo.isLoading = false }
                .toMaybe()
    }

    companion object {
        /** A page of reviews arrived (CapsuleMultiFunction's default): the new ones are added. */
        @JvmStatic
        fun applyReviewDetail(pagingInfo: ReviewPaging, useCase: StartReviewPagingUseCase, detailPage: ReviewDetail): ReviewPaging {
            // Used to mark the signed-in user's own review; when there is no own review this is
            // null and no review is marked.
            val myReviewId = detailPage.myReview?.id
            val reviewPool = pagingInfo.reviews
            val newReviews = detailPage.data
                    .map { detail -> detail.toReview(useCase.capsuleId, detail.id == myReviewId) }
                    .filterNot { reviewPool.contains(it) }
            pagingInfo.addAll(newReviews)
            pagingInfo.totalCount = detailPage.totalCount
            pagingInfo.isLoading = false
            return pagingInfo
        }

        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun mapReviewPage(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        private const val TAG = "StartReviewPagingUseCase"
    }
}
