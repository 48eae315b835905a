/*
 * Packs five mapping steps into one untyped RxJava Function, chosen by kind, so the data source
 * can chain them with map. Kinds 1 and 3 pull the detail out of a ResponseCommon, kind 2 takes the
 * accounts from an OauthAccountList, and kind 0 logs a list. Any other kind reads the URL from an
 * OauthUrl.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.oauth;

import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.oauth.OauthAccountList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.oauth.OauthUrl;

import io.reactivex.functions.Function;

import java.util.List;

public final class OauthResponseMapper implements Function {

    public final int kind;

    public OauthResponseMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return IOauthDataSourceImpl.logAccountList((List) obj);
            case 1:
                return (OauthAccountList) ((ResponseCommon) obj).getDetail();
            case 2:
                return ((OauthAccountList) obj).getOauthAccounts();
            case 3:
                return (OauthUrl) ((ResponseCommon) obj).getDetail();
            default:
                return ((OauthUrl) obj).getUrl();
        }

    }
}
