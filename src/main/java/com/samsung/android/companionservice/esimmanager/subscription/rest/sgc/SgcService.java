/*
 * Declares the single Retrofit GET endpoint, which takes free-form headers, two path segments and
 * mcc/mnc query values, and decodes the JSON reply as a list of operator-info entries.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.sgc;

import com.samsung.android.companionservice.esimmanager.subscription.rest.MixedConverter;
import com.samsung.android.companionservice.esimmanager.subscription.rest.sgc.model.SgcGetOperatorInfoResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SgcService {
    @GET("/{ver}/{category}/subscriptionInfo")
    @MixedConverter.Json
    Call<List<SgcGetOperatorInfoResponse>> SgcGetOperatorInfoRequest(
            @HeaderMap Map<String, String> headers,
            @Path("ver") String ver,
            @Path("category") String category,
            @Query("mcc") String mcc,
            @Query("mnc") String mnc);
}
