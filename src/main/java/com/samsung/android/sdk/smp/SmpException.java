/*
 * Groups the SDK's public checked exceptions. Each constructor also passes "d" and the exception's
 * name, with its cause where given, to g_2.x.
 */
package com.samsung.android.sdk.smp;

import com.google.android.gms.maps.internal.g_2;

public final class SmpException {
    private SmpException() {
    }

    public static class NullArgumentException extends Exception {
        public NullArgumentException(String cause) {
            super(cause);
            g_2.x("d", "NullArgumentException. " + cause);
        }
    }

    public static class DBException extends Exception {
        public DBException(String cause) {
            super(cause);
            g_2.x("d", "DBException. " + cause);
        }

        /**
         * Leaves the message null and passes only the bare name on.
         */
        public DBException() {
            g_2.x("d", "DBException");
        }
    }

    /**
     * A checked exception, unlike java.lang.IllegalStateException, so callers must catch or
     * declare it.
     */
    public static class IllegalStateException extends Exception {
        public IllegalStateException(String cause) {
            super(cause);
            g_2.x("d", "IllegalStateException. " + cause);
        }
    }
}
