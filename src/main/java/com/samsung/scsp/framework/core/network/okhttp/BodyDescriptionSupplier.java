/*
 * Builds a debug description of a request body when asked, picking a RequestBodyFactory describer
 * by mode.
 */
package com.samsung.scsp.framework.core.network.okhttp;

import java.util.function.Supplier;

public final class BodyDescriptionSupplier implements Supplier {
    public final int mode;
    public final Object value;

    @Override
    public final Object get() {
        // Modes 0, 1 and 2 match String, File and FileInputStream content; every other mode, such
        // as 3, describes the empty body.
        switch (mode) {
            case 0: return RequestBodyFactory.describeString(value);
            case 1: return RequestBodyFactory.describeFile(value);
            case 2: return RequestBodyFactory.describeFileInputStream(value);
            default: return RequestBodyFactory.describeEmptyBody(value);
        }
    }

    public BodyDescriptionSupplier(final Object value, final int mode) {
        this.mode = mode;
        this.value = value;
    }
}
