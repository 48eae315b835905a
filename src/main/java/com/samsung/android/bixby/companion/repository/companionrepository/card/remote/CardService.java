/*
 * Retrofit interface for card capsule endpoints, each returning a Single that runs the GET request
 * on subscription and emits the reply wrapped in ResponseCommon. contentSelectType and feedKey go
 * as query parameters, and only the first call places a card id in the path.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.card.remote;

import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.card.CapsuleForCard;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.card.CardDetail;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CardService {
    @GET("/companion/main/v1/card/{cardId}/capsules")
    Single<ResponseCommon<CardDetail<CapsuleForCard>>> getCapsuleCardContentsSingle(@Path("cardId") String cardId, @Query("contentSelectType") String contentSelectType, @Query("feedKey") String feedKey);

    @GET("/companion/main/v1/card/capsules/newest")
    Single<ResponseCommon<CardDetail<CapsuleForCard>>> getNewCapsuleContentsSingle(@Query("contentSelectType") String contentSelectType, @Query("feedKey") String feedKey);
}
