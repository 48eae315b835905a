/*
 * Declares the remote OAuth calls the data source depends on: two reads that return a
 * ResponseCommon envelope and two writes that only report completion. The subinterfaces attach
 * each method to its HTTP path.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.oauth.remote;

import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.oauth.OauthAccountList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.oauth.OauthUrl;

import io.reactivex.Completable;
import io.reactivex.Single;

import okhttp3.RequestBody;

public interface OauthService {
    Single<ResponseCommon<OauthAccountList>> getCapsuleAccountListSingle(String revision);

    Single<ResponseCommon<OauthUrl>> getAuthUrlSingle(String capsuleId, String providerId, String revision);

    Completable linkCompletable(RequestBody headers);

    Completable unlinkCompletable(RequestBody headers);
}
