/*
 * Defines the OAuth account operations as Rx streams: listing accounts, fetching an authorization
 * URL, linking with a verification code and state, and unlinking. The last three identify their
 * target by capsule, provider and revision.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.oauth;

import com.samsung.android.bixby.companion.repository.companionrepository.vo.oauth.OauthAccount;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface IOauthDataSource {

    Single<List<OauthAccount>> getCapsuleAccountListSingle(String revision);

    Single<String> getAuthUrlSingle(String capsuleId, String providerId, String revision);

    Completable linkCompletable(String capsuleId, String providerId, String revision, String verificationCode, String state);

    Completable unlinkCompletable(String capsuleId, String providerId, String revision);

}
