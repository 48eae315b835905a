/*
 * Tracks a three-state binding; isBound is true only for BOUND, so BINDING counts as unbound.
 */
package com.samsung.android.sdk.mobileservice;

public final class SeMobileServiceBindManager {
    private SeMobileServiceBindManager() {
    }

    enum BindState {
        UNBOUND,
        BINDING,
        BOUND;

        public boolean isBound() {
            return this == BOUND;
        }
    }
}
