/*
 * Contract for an OAuth2 service: start the authorization, then exchange the returned code for a
 * token.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.oauth2;

import com.samsung.android.companionservice.esimmanager.subscription.rest.RestBaseSettable;

public interface OAuth2Service extends RestBaseSettable {
    void executeOAuth2();

    void requestToken(String authCode);
}
