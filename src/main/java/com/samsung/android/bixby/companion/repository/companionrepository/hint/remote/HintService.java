/*
 * Retrofit interface for the companion hint endpoints. Each method returns a Single wrapping a
 * ResponseCommon envelope, and callers such as HintRepository unwrap it.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.hint.remote;

import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.hint.DeviceHintList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.hint.UtteranceRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.hint.Validation;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HintService {
    /**
     * The Retrofit converter serialises the body into the POST request, and the answer carries a
     * Validation payload.
     */
    @POST("/companion/v1/news-letter/is-validation")
    Single<ResponseCommon<Validation>> checkNewsletterUtteranceValidation(@Body UtteranceRequestBody body);

    /**
     * capsuleId is sent as a query parameter, and Retrofit leaves the parameter out when the value
     * is null.
     */
    @GET("/companion/v2/capsule/detail/hint-list")
    Single<ResponseCommon<DeviceHintList>> getDetailHintList(@Query("capsuleId") String capsuleId);
}
