package com.samsung.android.bixby.agent.authentication.di;

import com.samsung.android.bixby.agent.authentication.accountlinker.AuthCodeRequest;

/**
 * The account service that account linking asks for the signed-in account (token, user, server,
 * client id) and for auth codes. The host hands it in (n_2.c_3); while it has none, linking stops
 * at "SA info is null" and code requests are dropped.
 */
public interface AuthCodeService extends AuthServerInfo {
    void requestAuthCode(AuthCodeRequest request);
}
