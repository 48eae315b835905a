/*
 * Drives the auth-code step of account linking and then the linking call itself.
 * requestVerificationCode builds an AuthCodeRequest from the state's service name and the caller's
 * two listeners, and passes it to the AuthServerInfo held in n_2.c_3. startAccountLinking later
 * posts the linking request onto the handler given at construction, reading clientId and state
 * from this instance's AccountLinkRequester.
 */
package com.samsung.android.bixby.agent.authentication.accountlinker;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.fasterxml.jackson.annotation.I;
import com.fasterxml.jackson.databind.annotation.n_2;
import com.samsung.android.bixby.agent.authentication.di.AuthServerInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class CodeRequester {
    public final AccountLinkState state;
    public String authCode;
    public final Handler handler;
    public boolean requesting = false;
    /**
     * Created per CodeRequester, so startAccountLinking reads clientId and state from this
     * instance's own requester.
     */
    public final AccountLinkRequester requester = new AccountLinkRequester();

    public CodeRequester(Handler handler) {
        this.handler = handler;
        this.state = new AccountLinkState();
    }

    public final void requestVerificationCode(Function1<? super String, Unit> codeListener,
            Function3<? super AccountLinkingError, ? super Integer, ? super String, Unit> authListener) {
        I.u("AccountLinker", "getVerificationCodeAsync()");
        AccountLinkState state = this.state;
        state.random.nextInt();
        String serviceName = state.serviceName;
        // A null service name is sent as an empty string. codeListener feeds the result callback,
        // and codeListener together with authListener feed the error callback.
        AuthCodeRequest request = new AuthCodeRequest(
            serviceName == null ? "" : serviceName,
            new androidx.navigation.ui.d(this, codeListener, 10),
            new androidx.transition.a_2(this, 8, codeListener, authListener)
        );

        AuthServerInfo service = n_2.c_3;
        // With no AuthServerInfo set, the request is dropped and neither listener is reached
        // through it.
        if (service != null) {
           service.requestAuthCode(request);
        }
    }

    /**
     * Sends the linking request with the auth code on this requester's handler, using the client
     * id and state kept by the last status check. onResponse gets the provider's answer.
     */
    public final void startAccountLinking(String authCode,
            Function3<? super AccountLinkingError, ? super Integer, ? super String, Unit> onError,
            Activity activity, Function1<? super Bundle, Unit> onResponse) {
        // Runs later on the handler's thread, so the activity must still be usable then; a null
        // clientId is sent as an empty string.
        handler.post(() -> AccountLinkingLauncher.requestAccountLinking(activity.getApplicationContext(), activity,
                requester.clientId == null ? "" : requester.clientId, requester.state, authCode, onResponse::invoke));
    }
}
