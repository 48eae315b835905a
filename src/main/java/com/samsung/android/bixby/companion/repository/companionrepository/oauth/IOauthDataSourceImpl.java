/*
 * Implements the OAuth data source over whichever OauthService a subclass returns from
 * getOauthService, which is looked up again on every call. The read calls unwrap the
 * ResponseCommon envelope through chained OauthResponseMapper steps. The write calls pack their
 * arguments into a JSON object, pass it to NetUtils.makeRequestBody, and return the service's
 * Completable unchanged.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.oauth;

import com.google.gson.JsonObject;
import com.samsung.android.bixby.companion.di.Logger;
import com.samsung.android.bixby.companion.repository.common.utils.NetUtils;
import com.samsung.android.bixby.companion.repository.companionrepository.oauth.remote.OauthService;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.oauth.OauthAccount;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

abstract class IOauthDataSourceImpl implements IOauthDataSource {
    private static final String TAG = "IOauthDataSourceImpl";

    public IOauthDataSourceImpl() {}

    /**
     * Logs only the list size and returns the same list, so it can sit as a pass-through step at
     * the end of a map chain; a null list throws when size() is called.
     */
    public static List<OauthAccount> logAccountList(List<OauthAccount> response) {
        Logger.i(TAG, "getCapsuleAccountListSingle::response size: " + response.size());
        return response;
    }


    public abstract OauthService getOauthService();

    @Override
    public Single<List<OauthAccount>> getCapsuleAccountListSingle(String revision) {
        // The steps run in order: kind 1 takes the detail out of the envelope, kind 2 takes its
        // account list, and kind 0 logs the size. A null detail or list fails the Single, because
        // RxJava map rejects null results.
        return getOauthService().getCapsuleAccountListSingle(revision)
                .map(new OauthResponseMapper(1))
                .map(new OauthResponseMapper(2))
                .map(new OauthResponseMapper(0));
    }

    @Override
    public Single<String> getAuthUrlSingle(String capsuleId, String providerId, String revision) {
        // Kind 3 takes the OauthUrl detail, then kind 4, which falls to the mapper's default
        // branch, takes its URL string.
        return getOauthService().getAuthUrlSingle(capsuleId,providerId,revision)
                .map(new OauthResponseMapper(3))
                .map(new OauthResponseMapper(4));

    }

    @Override
    public Completable linkCompletable(String capsuleId, String providerId, String revision, String verificationCode, String state) {
        JsonObject root = new JsonObject();
        root.addProperty("capsuleId", capsuleId);
        root.addProperty("providerId", providerId);
        root.addProperty("revision", revision);
        root.addProperty("verificationCode", verificationCode);
        root.addProperty("state", state);

        return getOauthService().linkCompletable(NetUtils.makeRequestBody(root));
    }

    @Override
    public Completable unlinkCompletable(String capsuleId, String providerId, String revision) {
        // Unlike linking, this body carries only the three identifying fields, with no
        // verification code or state.
        JsonObject root = new JsonObject();
        root.addProperty("capsuleId", capsuleId);
        root.addProperty("providerId", providerId);
        root.addProperty("revision", revision);

        return getOauthService().unlinkCompletable(NetUtils.makeRequestBody(root));

    }
}
