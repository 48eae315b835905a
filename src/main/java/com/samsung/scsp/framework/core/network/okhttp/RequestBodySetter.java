/*
 * Carries an HttpRequest and a mode for two roles. As a RequestSetter it attaches the request's
 * body for PUT, POST or PATCH. As a runnable it reports the generic network failure code to the
 * request, which OkHttpNetworkImpl does with COMMON in its catch-all error path.
 */
package com.samsung.scsp.framework.core.network.okhttp;

import com.samsung.scsp.error.FaultBarrier;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.network.HttpRequest;

import java.io.IOException;

import okhttp3.Request;

public final class RequestBodySetter implements OkHttpNetworkImpl.RequestSetter, FaultBarrier.ThrowableRunnable {
    public static final int PATCH = 0x2;
    public static final int PUT = 0x0;
    public static final int COMMON = 0x3;
    public static final int POST = 0x1;
    public final int mode;
    public final HttpRequest request;

    @Override
    public void run() throws Throwable {
        OkHttpNetworkImpl.reportNetworkFailure(request);
    }

    @Override
    public void setup(final Request.Builder builder) throws IOException, ScspException {
        // Any mode other than PUT or POST sets a PATCH body.
        switch (mode) {
            case PUT: OkHttpNetworkImpl.applyPut(request, builder); return;
            case POST: OkHttpNetworkImpl.applyPost(request, builder); return;
            default: OkHttpNetworkImpl.applyPatch(request, builder); return;
        }
    }

    public RequestBodySetter(final HttpRequest request, final int mode) {
        this.mode = mode;
        this.request = request;
    }
}
