package com.google.android.gms.common.util;

import java.util.Collection;

/**
 * Minified helper: the library's collection check, as the message database helpers call it.
 */
public final class b {
    private b() {
    }

    /** Whether the collection is null or empty (CollectionUtils.isEmpty). */
    public static boolean a(Collection<?> collection) {
        return CollectionUtils.isEmpty(collection);
    }
}
