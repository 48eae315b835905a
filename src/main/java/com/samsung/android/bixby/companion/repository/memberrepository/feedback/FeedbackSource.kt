/*
 * Contract for posting, changing, removing and reading feedback tied to a pair of conversation id
 * and request id. Writes resolve to a success flag, while reads expose the raw ResponseCommon
 * wrapper.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.feedback

import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon
import com.samsung.android.bixby.companion.repository.memberrepository.vo.feedback.Feedback

import io.reactivex.Single

interface FeedbackSource {
    /**
     * detailedFeedback defaults to null, so Kotlin callers may leave it out; Java callers see no
     * default and must pass it.
     */
    fun createFeedback(
        conversationId: String,
        requestId: String,
        feedbackRating: String,
        feedbackType: Int,
        detailedFeedback: String? = null
    ): Single<Boolean>

    fun deleteFeedback(conversationId: String, requestId: String): Single<Boolean>

    fun getFeedback(conversationId: String, requestId: String): Single<ResponseCommon<Feedback?>>

    fun getFeedbacks(): Single<ResponseCommon<List<Feedback?>?>>

    fun updateFeedback(
        conversationId: String,
        requestId: String,
        feedbackRating: String,
        feedbackType: Int,
        detailedFeedback: String? = null
    ): Single<Boolean>
}
