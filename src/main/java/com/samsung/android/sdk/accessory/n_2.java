package com.samsung.android.sdk.accessory;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * A small holder of parser state, as its callers use it: b is a state code, c, d and e hold
 * the values that state works on; kind tells holders apart. The accessory SDK's holder (c(Context))
 * keeps the application context in c and, in e, the handler of the thread its framework requests
 * are dispatched on.
 */
public final class n_2 {
    private static final int KIND_ACCESSORY = 1;

    public final int kind;
    public int b;
    public Object c;
    public Object d;
    public Object e;

    public n_2(int kind) {
        this.kind = kind;
    }

    private static n_2 accessory;

    /** The process's accessory SDK holder, made on the first call. */
    public static synchronized n_2 c(Context context) {
        if (accessory == null) {
            HandlerThread thread = new HandlerThread("AccessoryDispatch");
            thread.start();
            n_2 holder = new n_2(KIND_ACCESSORY);
            holder.c = context.getApplicationContext();
            holder.e = new Handler(thread.getLooper());
            accessory = holder;
        }
        return accessory;
    }
}
