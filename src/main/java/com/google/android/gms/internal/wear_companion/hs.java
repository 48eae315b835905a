package com.google.android.gms.internal.wear_companion;

import com.bumptech.glide.manager.s;
import com.samsung.android.wallpaper.curation.common.AutoCurationLogger;

import java.util.ArrayList;

/**
 * Minified helper: one run of the portrait curation. It holds b whether only the People category
 * is loaded, c the curation settings, d the category loaders, e the gallery data they share, f the
 * people found, g the run's step log and h the curation report log.
 */
public final class hs {
    public boolean b;
    public Object c;
    public Object d = new ArrayList<>();
    public Object e;
    public Object f = new ArrayList<>();
    public s g;
    public AutoCurationLogger h;

    /** The run's step log. */
    public s c() {
        return g;
    }

    /** The curation report log. */
    public AutoCurationLogger d() {
        return h;
    }

    /** Writes a line to both logs. */
    public void f(String message) {
        if (g != null) {
            g.a(message);
        }
        if (h != null) {
            h.log(message);
        }
    }
}
