/*
 * Retrofit description of the feedback endpoints, which all sit under one path. Reads are sent as
 * GET with query parameters, and writes send a request body. Every call returns a Single of
 * ResponseCommon, so the request runs only when that Single is subscribed to.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.feedback.remote

import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon
import com.samsung.android.bixby.companion.repository.memberrepository.vo.feedback.Feedback
import com.samsung.android.bixby.companion.repository.memberrepository.vo.feedback.RequestBody

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface FeedbackService {
    @GET("/conversation/v1/feedback")
    fun getFeedback(
        @Query("conversation_id") conversationId: String,
        @Query("request_id") requestId: String): Single<ResponseCommon<Feedback?>>

    @GET("/conversation/v1/feedbacks")
    fun getFeedbacks(): Single<ResponseCommon<List<Feedback?>?>>

    @POST("/conversation/v1/feedback")
    fun createFeedback(@Body createFeedback: RequestBody.Create)
    : Single<ResponseCommon<Feedback?>>

    @PUT("/conversation/v1/feedback")
    fun updateFeedback(@Body updateFeedback: RequestBody.Create)
    : Single<ResponseCommon<Feedback?>>

    @HTTP(
        method = "DELETE",
        hasBody = true,
        path = "/conversation/v1/feedback"
    )
    fun deleteFeedback(@Body deleteFeedback: RequestBody.Delete)
    : Single<ResponseCommon<Feedback?>>
}
