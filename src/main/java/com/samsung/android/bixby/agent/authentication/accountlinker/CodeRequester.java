package com.samsung.android.bixby.agent.authentication.accountlinker;

import android.os.Handler;

import com.fasterxml.jackson.annotation.I;
import com.fasterxml.jackson.databind.annotation.n_2;
import com.samsung.android.bixby.agent.authentication.di.AuthServerInfo;
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.SingleResponseListener;

public final class CodeRequester {
    public final AccountLinkState state;
    public String authCode;
    public final Handler handler;
    public boolean requesting = false;

    public CodeRequester(Handler handler) {
        this.handler = handler;
        this.state = new AccountLinkState();
    }

    public final void requestVerificationCode(SingleResponseListener codeListener, SingleResponseListener authListener) {
        I.u("AccountLinker", "getVerificationCodeAsync()");
        AccountLinkState state = this.state;
        state.random.nextInt();
        String serviceName = state.serviceName;
        // A null service name is sent as an empty string. The result callback gets only
        // codeListener, while the error callback gets both listeners.
        AuthCodeRequest request = new AuthCodeRequest(
            serviceName == null ? "" : serviceName,
            new androidx.navigation.ui.d(this, codeListener, 10),
            new androidx.transition.a_2(this, 8, codeListener, authListener)
        );

        // With no service set, the request is dropped and neither listener is called.
        AuthServerInfo service = n_2.c_3;
        if (service != null) {
           service.requestAuthCode(request);
        }
    }
}
