/*
 * Maps the OAuth calls onto /companion/v1 paths. The account list and URL are GET requests whose
 * arguments become query parameters, while link and unlink are POST requests that carry the
 * prebuilt JSON body. Because each path starts with a slash, Retrofit resolves it against the base
 * URL's host and replaces any path the base URL has.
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

public interface OauthService2_0 extends OauthService {
    /**
     * Retrofit leaves out a query parameter whose argument is null, so a null revision requests
     * the list with no revision parameter.
     */
    @Override
    @GET("/companion/v1/user/oauth/oauth-list")
    Single<ResponseCommon<OauthAccountList>> getCapsuleAccountListSingle(
            @Query("revision") String revision
    );

    @Override

    @GET("/companion/v1/user/oauth/url")
    Single<ResponseCommon<OauthUrl>> getAuthUrlSingle(
            @Query("capsuleId") String capsuleId,
            @Query("providerId") String providerId,
            @Query("revision") String revision
    );

    @Override

    @POST("/companion/v1/user/oauth/link")
    Completable linkCompletable(
            @Body RequestBody headers
    );

    @Override
    @POST("/companion/v1/user/oauth/unlink")
    Completable unlinkCompletable(@Body RequestBody headers);

}
