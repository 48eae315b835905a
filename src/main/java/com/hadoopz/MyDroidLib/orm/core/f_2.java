package com.hadoopz.MyDroidLib.orm.core;

import com.fasterxml.jackson.annotation.I;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Minified helper: an HTTP callback that only logs the outcome of a request nobody waits for
 * (kind 10: the account server's disclaimer delete).
 */
public final class f_2 implements Callback {
    private final int kind;

    public f_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        I.q("AccountLinkRequester", "onFailure(" + kind + ") : " + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        I.u("AccountLinkRequester", "onResponse(" + kind + ") : " + response.code());
        response.close();
    }
}
