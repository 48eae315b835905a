/*
 * Describes one unlinked provider as Gson maps it from JSON: the provider key, a login label and
 * the URL used to start authorization.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.oauth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnlinkedProviders {

    /**
     * authUrl is kept as a raw string, and nothing here parses or validates it.
     */
    @Expose
    @SerializedName("authUrl")
    private String authUrl;

    @Expose
    @SerializedName("loginLabel")
    private String loginLabel;

    @Expose
    @SerializedName("provider")
    private String provider;

    public String getAuthUrl() {
        return authUrl;
    }

    public String getLoginLabel() {
        return loginLabel;
    }

    public String getProvider() {
        return provider;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }

    public void setLoginLabel(String loginLabel) {
        this.loginLabel = loginLabel;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

}
