/*
 * Binds one PreferenceLiveData to a selector so that one Function0 class can supply either its
 * stored value or its logger. invoke passes the captured receiver to the chosen static method on
 * every call; nothing is cached.
 */
package com.samsung.android.companionapps.musictransfer.preference;

import kotlin.jvm.functions.Function0;

// Function0 that forwards to one of PreferenceLiveData's accessors, selected by op.
public final class PreferenceLiveDataSupplier implements Function0 {
    public final int op;
    public final PreferenceLiveData receiver;

    @Override
    public Object invoke() {
        switch (op) {
            case 0:
                return PreferenceLiveData.readStoredValue(receiver);
            default:
                return PreferenceLiveData.createLogger(receiver);
        }
    }

    public PreferenceLiveDataSupplier(PreferenceLiveData receiver, int op) {
        this.op = op;
        this.receiver = receiver;
    }
}
