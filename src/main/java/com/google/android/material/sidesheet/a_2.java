package com.google.android.material.sidesheet;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Minified helper: whether the device's push service (SPP) app is there to register with (v);
 * k gives the plug-in's SIM access, the platform library's implementation; t writes an SOS
 * screen's log event.
 */
public final class a_2 {
    private static final com.samsung.android.app.watchmanager.plugin.libinterface.sim.SimAccess SIM_ACCESS =
            new com.samsung.android.app.watchmanager.plugin.sdllibrary.sim.SdlSimAccess();

    private a_2() {
    }

    public static com.samsung.android.app.watchmanager.plugin.libinterface.sim.SimAccess k() {
        return SIM_ACCESS;
    }

    /** True when the SPP push app is installed and enabled. */
    public static boolean v(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo("com.sec.spp.push", 0);
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Writes the SOS screen's event to the SOS log; without a context (a detached screen) nothing is written. */
    public static void t(Context context, com.samsung.android.sdk.smp.task.d task) {
        if (context == null) {
            return;
        }
        com.samsung.android.waterplugin.sos.common.log.SosLogger.info("SosEvent", task.describe());
    }
}
