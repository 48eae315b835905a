package com.google.android.gms.internal.wear_companion;

import android.content.Context;

/**
 * Minified helper: the analytics tracker: its context (f) and whether the user lets it send (a);
 * b tells whether a registration may be sent now. The watch apps screen also keeps in it its view
 * binding (e) and the inline cue card's last visibility (b_3).
 */
public final class XE {
    public final Context f;
    public boolean a;
    public Object e;
    public int b_3;

    public XE(Context context, boolean enabled) {
        this.f = context;
        this.a = enabled;
    }

    public static boolean b(XE tracker) {
        return tracker.f != null && tracker.a;
    }
}
