package com.samsung.android.sdk.smp;

import com.google.android.gms.maps.internal.g_2;

/**
 * A checked exception despite its name: it extends Exception, not the runtime
 * IllegalStateException, so callers must catch or declare it.
 */
public class SmpException$IllegalStateException extends Exception {
    public SmpException$IllegalStateException(String cause) {
        super(cause);
        g_2.x("d", "IllegalStateException. " + cause);
    }
}
