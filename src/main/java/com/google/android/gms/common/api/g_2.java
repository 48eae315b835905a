package com.google.android.gms.common.api;

import android.view.View;

/** Minified helper: view calls of Android 12 and later under the name the code calls. */
public final class g_2 {
    private g_2() {
    }

    /** Keeps a disabled view clickable, so tapping it can still tell why it is off. */
    public static void r(View view) {
        view.setAllowClickWhenDisabled(true);
    }
}
