/*
 * Supplies the debug label that is logged when a response body is wrapped for gzip or Brotli
 * decoding.
 */
package com.samsung.scsp.framework.core.network.okhttp;

import java.util.function.Supplier;

public final class EncodingNameSupplier implements Supplier {
    public static final int GZIP = 0;
    public static final int BR = 1;
    public final int mode;

    @Override
    public final Object get() {
        // Any mode other than GZIP yields the Brotli label.
        switch (mode) {
            case GZIP: return OkHttpNetworkImpl.gzipEncodingName();
            default: return OkHttpNetworkImpl.brEncodingName();
        }
    }

    public EncodingNameSupplier(final int mode) {
        this.mode = mode;
    }
}
