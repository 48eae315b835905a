/*
 * Wraps the "oauthAccounts" JSON array so that Gson can parse a response object that holds the
 * list; the list stays null if the key is missing.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.oauth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OauthAccountList {

    @Expose
    @SerializedName("oauthAccounts")
    private List<OauthAccount> oauthAccounts;

    public List<OauthAccount> getOauthAccounts() {
        return oauthAccounts;
    }

    public void setOauthAccounts(List<OauthAccount> oauthAccounts) {
        this.oauthAccounts = oauthAccounts;
    }

}
