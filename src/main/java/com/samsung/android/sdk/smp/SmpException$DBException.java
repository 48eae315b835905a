package com.samsung.android.sdk.smp;

import com.google.android.gms.maps.internal.g_2;

/**
 * Both constructors call g_2.x, so just building this exception has that side effect, even if it
 * is never thrown.
 */
public class SmpException$DBException extends Exception {
    public SmpException$DBException(String cause) {
        super(cause);
        g_2.x("d", "DBException. " + cause);
    }

    public SmpException$DBException() {
        g_2.x("d", "DBException");
    }
}
