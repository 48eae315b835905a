package com.samsung.android.sdk.mobileservice;

enum SeMobileServiceBindManager$BindState {
    UNBOUND,
    BINDING,
    BOUND;

    /**
     * Only BOUND counts. BINDING is still treated as not bound.
     */
    public boolean isBound() {
        return this == BOUND;
    }
}
