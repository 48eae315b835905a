/*
 * Holds the redirect URL, code and state for a token request. One make overload requires a code.
 * The other keeps only the redirect URL and leaves code and state null.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model;

import androidx.annotation.Nullable;

public class OpenIdTokenRequestWithCode {

    private String redirectUrl;
    private String code;
    private String state;

    /**
     * Only authorizationCode is checked; redirectUrl and authorizationState may both be null.
     */
    public static OpenIdTokenRequestWithCode make(
            String redirectUrl,
            @Nullable String authorizationCode,
            @Nullable String authorizationState
    ) throws IllegalArgumentException {

        if (authorizationCode == null) {
            throw new IllegalArgumentException("authorizationCode is null");
        }

        return new OpenIdTokenRequestWithCode(redirectUrl, authorizationCode, authorizationState);
    }

    /**
     * Declares IllegalArgumentException but performs no check.
     */
    public static OpenIdTokenRequestWithCode make(
            String redirectUrl
    ) throws IllegalArgumentException {
        return new OpenIdTokenRequestWithCode(redirectUrl, null, null);
    }

    private OpenIdTokenRequestWithCode(String redirectUrl, String code,
            String state) {
        this.redirectUrl = redirectUrl;
        this.code = code;
        this.state = state;
    }

    public String getCode() {
        return this.code;
    }

    public String getRedirectUrl() {
        return this.redirectUrl;
    }

    public String getState() {
        return this.state;
    }
}
