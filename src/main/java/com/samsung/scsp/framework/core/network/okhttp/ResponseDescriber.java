/*
 * Builds a debug line for a response when asked: mode 0 gives the protocol, any other mode the
 * headers.
 */
package com.samsung.scsp.framework.core.network.okhttp;

import java.util.function.Supplier;

import okhttp3.Response;

public final class ResponseDescriber implements Supplier {
    public final int mode;
    public final Response response;

    @Override
    public final Object get() {
        // execute logs mode 0 right after the call returns and mode 1 after header mapping.
        switch (mode) {
            case 0: return OkHttpNetworkImpl.describeProtocol(response);
            default: return OkHttpNetworkImpl.describeHeaders(response);
        }
    }

    public ResponseDescriber(final Response response, final int mode) {
        this.mode = mode;
        this.response = response;
    }
}
