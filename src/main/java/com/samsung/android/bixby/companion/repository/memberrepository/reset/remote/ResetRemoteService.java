/*
 * Retrofit interface for a member's reset resource: a GET returns a reset URL and a DELETE removes
 * the reset, each emitting the server reply as an RxJava Observable of ResetResponse.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.reset.remote;

import com.samsung.android.bixby.companion.repository.memberrepository.reset.response.ResetResponse;

import io.reactivex.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ResetRemoteService {

    @GET("/member/api/v1/users/{userId}/reset/url")
    Observable<ResetResponse> getResetUrl(@Path("userId") String userId);

    @DELETE("/member/api/v1/users/{userId}/reset")
    Observable<ResetResponse> deleteReset(@Path("userId") String userId);
}
