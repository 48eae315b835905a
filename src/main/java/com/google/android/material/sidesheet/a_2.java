package com.google.android.material.sidesheet;

import android.net.Uri;

/**
 * Minified helper: a path segment appended to a content URI (a); k gives the plug-in's SIM access,
 * the platform library's implementation.
 */
public final class a_2 {
    private static final com.samsung.android.app.watchmanager.plugin.libinterface.sim.SimAccess SIM_ACCESS =
            new com.samsung.android.app.watchmanager.plugin.sdllibrary.sim.SdlSimAccess();

    private a_2() {
    }

    public static com.samsung.android.app.watchmanager.plugin.libinterface.sim.SimAccess k() {
        return SIM_ACCESS;
    }

    public static Uri a(Uri base, String path) {
        return Uri.withAppendedPath(base, path);
    }
}
