package com.google.android.gms.internal.wear_companion;

import android.os.Handler;
import android.os.Looper;

/** Minified helper: the handler that is told (message 5) when an entitlement request could not be sent. */
public class tt extends Handler {
    public tt(Looper looper) {
        super(looper);
    }
}
