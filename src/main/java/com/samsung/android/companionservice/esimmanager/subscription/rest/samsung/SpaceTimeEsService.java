/*
 * Retrofit calls for a partner offer service at fixed relative paths: a GET that checks
 * eligibility and a POST that redeems an offer. Both send every argument as a query parameter,
 * with no body, and read the reply under the Json tag.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.samsung;

import com.samsung.android.companionservice.esimmanager.subscription.rest.MixedConverter;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.FetchPartnerEligiblityResponse;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.Offer_Type;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.RedeemOfferResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SpaceTimeEsService extends SamsungEsInterface {
    /**
     * Retrofit's default conversion writes offerType into the query through the enum constant's
     * toString. Any null query value is left out.
     */
    @Override
    @GET("v1/offers:fetchPartnerEligibility")
    @MixedConverter.Json
    Call<FetchPartnerEligiblityResponse> FetchPartnerEligibilityRequest(@HeaderMap Map<String, String> headers, @Query("offer_type") Offer_Type offerType, @Query("imei") String imei, @Query("eid") String eid, @Query("key") String key);

    /**
     * This POST carries no body. It uses the same query set as the eligibility check, plus email.
     */
    @Override
    @POST("v1/offers:redeemOffer")
    @MixedConverter.Json
    Call<RedeemOfferResponse> RedeemOfferRequest(@HeaderMap Map<String, String> headers, @Query("offer_type") Offer_Type offerType, @Query("imei") String imei, @Query("eid") String eid, @Query("email") String email, @Query("key") String key);
}
