package com.google.android.gms.common.api;

import com.google.android.gms.common.api.internal.g_2;

import java.util.HashSet;
import java.util.Set;

/**
 * Minified helper: a client of a Play services API; it keeps the keys of its registered listeners
 * and d unregisters one (the kind of listener with it).
 */
public class i_2 {
    public final Set<g_2> a = new HashSet<>();

    public boolean d(g_2 listenerKey, int kind) {
        return a.remove(listenerKey);
    }
}
