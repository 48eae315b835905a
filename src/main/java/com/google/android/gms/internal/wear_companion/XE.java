package com.google.android.gms.internal.wear_companion;

import android.content.Context;

/**
 * Minified helper: the analytics tracker: its context (f) and whether the user lets it send (a);
 * b tells whether a registration may be sent now.
 */
public final class XE {
    public final Context f;
    public boolean a;

    public XE(Context context, boolean enabled) {
        this.f = context;
        this.a = enabled;
    }

    public static boolean b(XE tracker) {
        return tracker.f != null && tracker.a;
    }
}
