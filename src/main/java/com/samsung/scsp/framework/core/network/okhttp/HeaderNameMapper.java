/*
 * Key mapper for response headers; it returns each name unchanged, keeping its original case.
 */
package com.samsung.scsp.framework.core.network.okhttp;

import java.util.function.Function;

public final class HeaderNameMapper implements Function<String, String> {
    @Override
    public final String apply(final String name) {
        return OkHttpNetworkImpl.identity(name);
    }
}
