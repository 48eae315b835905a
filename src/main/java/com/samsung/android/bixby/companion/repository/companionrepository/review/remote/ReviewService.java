/*
 * Declares the Retrofit HTTP calls for capsule reviews on the companion server: list, create,
 * edit, delete and report. ReviewRepository uses the first four and passes a ready-made
 * RequestBody for create and edit, so the JSON shape is decided there, not here. The paths begin
 * with a slash, so Retrofit resolves them from the host root of the base URL.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.review.remote;

import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.common.vo.ResponseSimple;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.review.ReivewList;

import io.reactivex.Completable;
import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ReviewService {

    /**
     * limit and offset go straight into the query string for paging; the reply is the
     * ResponseCommon wrapper rather than the unwrapped list.
     */
    @GET("/companion/v1/capsule/{capsuleId}/review/review-list")
    Single<ResponseCommon<ReivewList>> getReviewList(@Path("capsuleId") String capsuleId,
                                                     @Query("limit") int limit,
                                                     @Query("offset") int offset);

    @POST("/companion/v1/capsule/{capsuleId}/review")
    Completable registerReviewByCapsuleIdCompletable(@Path("capsuleId") String id,
                                                     @Body RequestBody requestBody);

    /**
     * Both path values are URL-encoded by Retrofit and must not be null, or building the request
     * throws.
     */
    @PUT("/companion/v1/capsule/{capsuleId}/review/review-list/{reviewId}")
    Completable modifyReviewByReviewIdCompletable(@Path("capsuleId") String id,
                                                  @Path("reviewId") String reviewId,
                                                  @Body RequestBody requestBody);

    @DELETE("/companion/v1/capsule/{capsuleId}/review/review-list/{reviewId}")
    Completable deleteReviewByReviewIdCompletable(@Path("capsuleId") String capsuleId,
                                                  @Path("reviewId") String reviewId);

    /**
     * Unlike the other write calls, this one returns a ResponseSimple reply instead of a bare
     * Completable.
     */
    @POST("/companion/v1/capsule/{capsuleId}/review/review-list/{reviewId}/report")
    Single<ResponseSimple> reportByReviewId(@Path("capsuleId") String capsuleId, @Path("reviewId") String reviewId);

}
