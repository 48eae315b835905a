package com.samsung.android.sdk.accessory;

/**
 * A small holder of parser state, as its callers use it: b is a state code, c, d and e hold
 * the values that state works on; kind tells holders apart.
 */
public final class n_2 {
    public final int kind;
    public int b;
    public Object c;
    public Object d;
    public Object e;

    public n_2(int kind) {
        this.kind = kind;
    }
}
