/*
 * Points the shared OAuth data source logic at the OauthService held by the CompanionServiceMgr
 * singleton, and fetches that service again on each request.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.oauth;

import com.samsung.android.bixby.companion.repository.companionrepository.CompanionServiceMgr;
import com.samsung.android.bixby.companion.repository.companionrepository.oauth.remote.OauthService;

public class OauthRepository extends IOauthDataSourceImpl {

    @Override
    public OauthService getOauthService() {
        return CompanionServiceMgr.INSTANCE.getOauthService();
    }

}
