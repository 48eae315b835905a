/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.error;

import java.util.Map;
import java.util.function.Supplier;

/** Supplies the failure it was made from, for code that hands errors on lazily. */
public final class ErrorSupplier implements Supplier<Throwable> {
    private final Throwable error;

    private ErrorSupplier(Throwable error) {
        this.error = error;
    }

    public static ErrorSupplier fromThrowable(Throwable error) {
        return new ErrorSupplier(error);
    }

    /** Whether the entry is keyed by a failure type that error is an instance of. */
    public static boolean matchesEntry(Throwable error, Map.Entry<?, ?> entry) {
        Object key = entry.getKey();
        return key instanceof Class && ((Class<?>) key).isInstance(error);
    }

    @Override
    public Throwable get() {
        return error;
    }
}
