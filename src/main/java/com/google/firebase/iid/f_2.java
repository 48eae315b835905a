package com.google.firebase.iid;

/**
 * Minified helper: the eraser of type parameters to their upper bounds, with its options.
 */
public final class f_2 {
    public final Object a;

    public f_2(Object options) {
        this.a = options;
    }
}
