/*
 * Sets a body-less HTTP method on the request builder for the delete, head and get calls of
 * OkHttpNetworkImpl.
 */
package com.samsung.scsp.framework.core.network.okhttp;

import okhttp3.Request;

public final class RequestMethodSetter implements OkHttpNetworkImpl.RequestSetter {
    public static final int DELETE = 0x0;
    public static final int HEAD = 0x1;
    public static final int GET = 0x2;
    public final int method;

    @Override
    public final void setup(final Request.Builder builder) {
        // Any value other than DELETE or HEAD falls through to GET.
        switch (method) {
            case DELETE: builder.delete(); return;
            case HEAD: builder.head(); return;
            default: builder.get(); return;
        }
    }

    public RequestMethodSetter(final int method) {
        this.method = method;
    }
}
