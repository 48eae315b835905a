package com.google.android.datatransport.runtime.scheduling.persistence;

import android.os.Bundle;

import com.fasterxml.jackson.annotation.I;
import com.samsung.android.bixby.agent.authentication.accountlinker.ErrorListener;
import com.samsung.android.bixby.agent.authentication.di.AuthResponseCallback;

/**
 * Minified helper: the log-only callbacks of the account screens, one per kind.
 * 26: the account app's answer to the connected services list;
 * 27: a failed auth code request of the web sign-in.
 */
public final class e_2 implements AuthResponseCallback, ErrorListener {
    private final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(Bundle data) {
        I.u("AccountLinker", "startConnectedServicesList result = " + (data == null ? null : data.getString("result")));
    }

    @Override
    public void onError() {
        I.q("SaWebSdk", "requestAuthCode failed (" + kind + ")");
    }
}
