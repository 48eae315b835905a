/*
 * Reports whether account info exists, supplies the token, client and user ids and the API and
 * auth server URLs, and requests an auth code through a listener.
 */
package com.samsung.android.bixby.agent.authentication.di;

public interface AuthServerInfo {
    boolean isSaInfoExist();

    String getAuthToken();

    String getClientId();

    String getUserId();

    String getApiServerUrl();

    String getAuthServerUrl();

    void requestAuthCode(AuthCodeListener listener);
}
