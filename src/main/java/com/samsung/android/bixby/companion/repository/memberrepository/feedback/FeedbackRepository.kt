/*
 * Implements FeedbackSource on top of the remote feedback service obtained from MemberServiceMgr.
 * Create, update and delete each build a request body that holds the current service id and the
 * caller's ids, send it, and map the response to a Boolean through the companion's result checks.
 * The two reads hand back the service's response unchanged. Network errors are not caught here, so
 * they reach the caller as errors on the returned Single, while a response with any other result
 * code becomes false.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.feedback

import com.samsung.android.bixby.companion.BixbyCompanionContext
import com.samsung.android.bixby.companion.di.Logger
import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon
import com.samsung.android.bixby.companion.repository.memberrepository.MemberServiceMgr
import com.samsung.android.bixby.companion.repository.memberrepository.vo.feedback.Feedback
import com.samsung.android.bixby.companion.repository.memberrepository.vo.feedback.RequestBody

import io.reactivex.Single

class FeedbackRepository: FeedbackSource {
    override fun createFeedback(
        conversationId: String,
        requestId: String,
        feedbackRating: String,
        feedbackType: Int,
        detailedFeedback: String?): Single<Boolean> {
        // Inside run the service is the receiver, so the createFeedback call below is the service
        // call, not this method calling itself.
        return MemberServiceMgr.getInstance().getFeedbackService().run {
            createFeedback(RequestBody.Create(BixbyCompanionContext.getServiceId(),
                conversationId,
                requestId,
                feedbackRating,
                feedbackType,
                detailedFeedback))
                .map { createFeedbackResult(it) }
        }
    }

    /**
     * A delete needs only the two ids plus the service id, with no rating or type.
     */
    override fun deleteFeedback(conversationId: String, requestId: String): Single<Boolean> {
        return MemberServiceMgr.getInstance().getFeedbackService().run {
            deleteFeedback(RequestBody.Delete(BixbyCompanionContext.getServiceId(),
                conversationId,
                requestId))
                .map { deleteFeedbackResult(it) }
        }
    }

    /**
     * Unlike the write methods, this does no result-code check, so callers must inspect the
     * ResponseCommon themselves.
     */
    override fun getFeedback(conversationId: String, requestId: String): Single<ResponseCommon<Feedback?>> {
        return MemberServiceMgr.getInstance().getFeedbackService().getFeedback(conversationId, requestId)
    }

    override fun getFeedbacks(): Single<ResponseCommon<List<Feedback?>?>> {
        return MemberServiceMgr.getInstance().getFeedbackService().getFeedbacks()
    }

    override fun updateFeedback(
        conversationId: String,
        requestId: String,
        feedbackRating: String,
        feedbackType: Int,
        detailedFeedback: String?): Single<Boolean> {
        // Sends the same Create body shape as createFeedback; only the HTTP method differs, PUT
        // instead of POST.
        return MemberServiceMgr.getInstance().getFeedbackService().run {
            updateFeedback(RequestBody.Create(BixbyCompanionContext.getServiceId(),
                conversationId,
                requestId,
                feedbackRating,
                feedbackType,
                detailedFeedback))
                .map { updateFeedbackResult(it) }
        }
    }

    companion object {
        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun onFeedbackCreated(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun onFeedbackDeleted(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun onFeedbackUpdated(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        private const val TAG = "FeedbackRepository"
        /**
         * Compared by exact string equality with the response's result code; any other code,
         * including one that differs only in letter case, counts as failure.
         */
        private const val RESULT_CODE_SUCCESS = "API.BCH_0000.200"

        /**
         * Logs the whole result before checking it, so failed calls also leave a log line.
         */
        @JvmStatic
        fun createFeedbackResult(it: ResponseCommon<*>): Boolean {
            Logger.i(TAG, "createFeedback ${it.result}")
            return it.result.resultCode == RESULT_CODE_SUCCESS
        }

        @JvmStatic
        fun deleteFeedbackResult(it: ResponseCommon<*>): Boolean {
            Logger.i(TAG, "deleteFeedback ${it.result}")
            return it.result.resultCode == RESULT_CODE_SUCCESS
        }

        @JvmStatic
        fun updateFeedbackResult(it: ResponseCommon<*>): Boolean {
            Logger.i(TAG, "updateFeedback ${it.result}")
            return it.result.resultCode == RESULT_CODE_SUCCESS
        }
    }
}
