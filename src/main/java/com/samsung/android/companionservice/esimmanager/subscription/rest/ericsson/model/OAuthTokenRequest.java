/*
 * Builds the body of an OAuth token request as a Gson model. The factory checks that each
 * caller-supplied value is present, and the grant type is fixed. Only fields marked with @Expose
 * are written, if the Gson instance is built to honour that annotation.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OAuthTokenRequest {
    @Expose
    @SerializedName("grant_type")
    private String grantType = "authorization_code";
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("redirect_uri")
    private String redirectUri;
    @Expose
    @SerializedName("client_id")
    private String clientId;

    /**
     * The constructor is private, so make is the only way to build an instance, and every instance
     * has passed its null checks.
     */
    private OAuthTokenRequest(String code, String redirectUri, String clientId) {
        this.code = code;
        this.redirectUri = redirectUri;
        this.clientId = clientId;
    }

    /**
     * The checks run in the order code, redirectUri, clientId, so the exception names only the
     * first missing value. Empty strings are not rejected.
     */
    public static OAuthTokenRequest make(@Nullable String code, @Nullable String redirectUri,
                                         @Nullable String clientId) {

        if (code == null) {
            throw new IllegalArgumentException("code is null");
        }

        if (redirectUri == null) {
            throw new IllegalArgumentException("redirectUri is null");
        }

        if (clientId == null) {
            throw new IllegalArgumentException("clientId is null");
        }

        return new OAuthTokenRequest(code, redirectUri, clientId);
    }

    public String getClientId() {
        return clientId;
    }

    public String getCode() {
        return code;
    }

    public String getGrantType() {
        return grantType;
    }

    public String getRedirectUri() {
        return redirectUri;
    }
}
