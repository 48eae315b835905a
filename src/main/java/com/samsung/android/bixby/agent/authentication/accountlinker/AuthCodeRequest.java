/*
 * Carries the result and error callbacks of one auth-code request, both fixed at construction, to
 * whatever takes it as an AuthCodeListener.
 */
package com.samsung.android.bixby.agent.authentication.accountlinker;

import com.samsung.android.bixby.agent.authentication.di.AuthCodeListener;

public final class AuthCodeRequest implements AuthCodeListener {
    public final ErrorListener errorCallback;
    public final ResultCallback resultCallback;

    public AuthCodeRequest(String serviceName, ResultCallback resultCallback, ErrorListener errorListener) {
        this.resultCallback = resultCallback;
        this.errorCallback = errorListener;
    }
}
