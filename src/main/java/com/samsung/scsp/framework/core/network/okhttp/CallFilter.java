/*
 * A predicate whose behaviour is chosen at construction: it keeps non-null header names during
 * response header mapping, or accepts every Call for a full close sweep.
 */
package com.samsung.scsp.framework.core.network.okhttp;

import java.util.Objects;
import java.util.function.Predicate;

import okhttp3.Call;

public final class CallFilter implements Predicate<Object> {
    public static final int NON_NULL = 0x0;
    public static final int ACCEPT_ALL = 0x1;
    public final int mode;

    @Override
    public final boolean test(final Object value) {
        switch (mode) {
            // The value is cast to String, so NON_NULL is only for header names.
            case NON_NULL: return Objects.nonNull((String) value);
            default: return OkHttpNetworkImpl.acceptAll((Call) value);
        }
    }

    public CallFilter(final int mode) {
        this.mode = mode;
    }
}
