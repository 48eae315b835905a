/*
 * Retrofit declaration of the one tutorial endpoint, which TutorialRepository uses to post a
 * device-subtype request and get back a FeatureList wrapped in ResponseCommon as a Single.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.tutorial.remote;

import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.tutorial.FeatureList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.tutorial.FeatureListRequestBody;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TutorialService {
    @POST("/companion/v1/feature/feature-list/fetch")
    Single<ResponseCommon<FeatureList>> getFeatureList(@Body FeatureListRequestBody featureListRequestBody);
}
