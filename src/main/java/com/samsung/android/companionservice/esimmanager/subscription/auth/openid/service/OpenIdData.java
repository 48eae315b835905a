/*
 * Mutable holder for values from the OpenID web step: authorization code, state and redirect URL,
 * each with its own getter and setter; SamsungOpenIdService reads only the authorization code.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.openid.service;

public class OpenIdData {
    private String autorizationcode;
    private String state;
    private String redirectUrl;

    public String getAutorizationcode() {
        return this.autorizationcode;
    }

    public String getRedirectUrl() {
        return this.redirectUrl;
    }

    public String getState() {
        return this.state;
    }

    public void setAutorizationcode(String autorizationcode) {
        this.autorizationcode = autorizationcode;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setState(String state) {
        this.state = state;
    }
}
