/*
 * Maps the same four OAuth calls onto /bixby3/v1 paths, with the same GET-with-query and
 * POST-with-body shapes. Callers holding an OauthService reach these endpoints when Retrofit
 * implements this subinterface. Here the list path ends in list rather than oauth-list.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.oauth.remote;

import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.oauth.OauthAccountList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.oauth.OauthUrl;

import io.reactivex.Completable;
import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OauthService3_0 extends OauthService {

    @Override
    @GET("/bixby3/v1/user/oauth/list")
    Single<ResponseCommon<OauthAccountList>> getCapsuleAccountListSingle(
            @Query("revision") String revision
    );

    @Override

    @GET("/bixby3/v1/user/oauth/url")
    Single<ResponseCommon<OauthUrl>> getAuthUrlSingle(
            @Query("capsuleId") String capsuleId,
            @Query("providerId") String providerId,
            @Query("revision") String revision
    );

    @Override

    @POST("/bixby3/v1/user/oauth/link")
    Completable linkCompletable(
            @Body RequestBody headers
    );

    /**
     * Link and unlink differ only in path; the body built by the data source decides which fields
     * are sent.
     */
    @Override
    @POST("/bixby3/v1/user/oauth/unlink")
    Completable unlinkCompletable(@Body RequestBody headers);

}
