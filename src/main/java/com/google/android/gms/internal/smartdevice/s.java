package com.google.android.gms.internal.smartdevice;

import androidx.collection.ArraySet;

/**
 * Minified helper of several kinds. Made with no arguments it is a smart-device client and the
 * keys of the listeners it has asked to register (c, an ArraySet); a failed registration takes
 * its key out again. Made with a kind it is a plain holder of two values: kind 14 a drawing
 * context (b_3 the Context, c the animator scheduler), kind 16 a tile page's category (b_3 the
 * TileCategory, c the title).
 */
public final class s {
    public final int kind;
    public Object b_3;
    public Object c;

    public s() {
        this.kind = 0;
        this.c = new ArraySet<>();
    }

    public s(int kind, boolean unused) {
        this.kind = kind;
    }
}
