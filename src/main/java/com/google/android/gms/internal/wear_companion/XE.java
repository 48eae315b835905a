package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.graphics.Rect;
import android.util.Size;

/**
 * Minified helper: the analytics tracker: its context (f) and whether the user lets it send (a);
 * b tells whether a registration may be sent now. The watch apps screen also keeps in it its view
 * binding (e) and the inline cue card's last visibility (b_3). A circle complication slot of the
 * watch faces keeps its data in it too: slot id (b_3), complication id (c_3), selected id (d_3),
 * size (e) and tap area (f).
 */
public final class XE {
    public final Object f;
    public boolean a;
    public Object e;
    public int b_3;
    public Object c_3;
    public Object d_3;

    public XE(Context context, boolean enabled) {
        this.f = context;
        this.a = enabled;
    }

    public XE(int slot, String id, String selectedId, Size size, Rect tapArea) {
        this.b_3 = slot;
        this.c_3 = id;
        this.d_3 = selectedId;
        this.e = size;
        this.f = tapArea;
    }

    public static boolean b(XE tracker) {
        return tracker.f != null && tracker.a;
    }
}
