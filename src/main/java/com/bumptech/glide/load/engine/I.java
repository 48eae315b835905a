package com.bumptech.glide.load.engine;

import android.content.Context;

/**
 * A small state holder that the code builds with a kind number and a start value for its flag:
 * b is the flag, c_3 the value kept with it (the find-my-phone Do Not Disturb manager keeps
 * whether it changed the filter, and the policy it found). Built with a context it is a data
 * model's hold on the process's shared EventDispatcher: c_3 keeps the context until
 * EventDispatcher.acquire puts the dispatcher there.
 */
public final class I {
    public final int a;
    public boolean b;
    public Object c_3;

    public I(int kind, boolean flag) {
        this.a = kind;
        this.b = flag;
    }

    public I(Context context) {
        this.a = 0;
        this.c_3 = context;
    }
}
