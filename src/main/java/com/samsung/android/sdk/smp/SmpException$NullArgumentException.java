package com.samsung.android.sdk.smp;

import com.google.android.gms.maps.internal.g_2;

/**
 * A checked exception that calls g_2.x on construction, so callers must catch or declare it.
 */
public class SmpException$NullArgumentException extends Exception {
    public SmpException$NullArgumentException(String cause) {
        super(cause);
        g_2.x("d", "NullArgumentException. " + cause);
    }
}
