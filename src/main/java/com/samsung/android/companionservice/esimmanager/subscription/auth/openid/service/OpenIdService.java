/*
 * Declares the OpenID steps a service implements: starting the flow, exchanging an authorization
 * code, fetching a token and handling an error URL.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.openid.service;

import com.samsung.android.companionservice.esimmanager.subscription.rest.RestBaseSettable;

public abstract interface OpenIdService extends RestBaseSettable {
    public abstract void executeOpenId();

    public abstract void requestAccessToken(OpenIdData paramOpenIdData);

    public abstract void requestErrorUrl(String paramString);

    public abstract void requestToken(String paramString);
}
