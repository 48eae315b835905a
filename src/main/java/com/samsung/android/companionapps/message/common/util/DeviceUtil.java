/*
 * Reads device state: the keyguard and screen state from system services, and whether the
 * messaging package is installed at or above a minimum version code. Each check falls back to a
 * fixed default when a service or the package is unavailable, then logs its result.
 */
package com.samsung.android.companionapps.message.common.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.util.Log;

import com.google.android.gms.dynamite.d;
import com.google.android.gms.internal.wear_companion.zt;

public class DeviceUtil {
    private static final String TAG = "WMP/DeviceUtil";

    public static int getOneUiVersion() {
        return d.b0().c();
    }

    /**
     * Returns false when the context or KeyguardManager is missing, so an unknown state counts as
     * unlocked.
     */
    public static boolean isKeyguardLocked(Context context) {
        boolean isKeyguardLocked = false;
        if (context != null) {
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
            if (keyguardManager != null) {
                isKeyguardLocked = keyguardManager.isKeyguardLocked();
            }
        }

        zt.y("isKeyguardLocked = ", "WMP/DeviceUtil", isKeyguardLocked);
        return isKeyguardLocked;
    }

    /**
     * True only when the package named by the same-package PackageInfo class is found with a
     * versionCode of at least 500000000; a missing package throws NameNotFoundException, which is
     * caught here and gives false.
     */
    public static boolean isNewMessageInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            Log.e("WMP/DeviceUtil", "isNewMessageClientInstalled : pm = null");
            return false;
        }
        boolean isInstalled = false;
        try {
            // android.content.pm.PackageInfo is written out in full because the simple name
            // PackageInfo refers to the class in this package.
            android.content.pm.PackageInfo pi = pm.getPackageInfo(PackageInfo.getSamsungMessagePackageName(), 0);
            if (pi != null && pi.versionCode >= 500000000) {
                isInstalled = true;
            }
        } catch (Exception e) {
            Log.e("WMP/DeviceUtil", "isNewMessageClientInstalled : can't get package info of message");
        }
        zt.B("isNewMessageClientInstalled : ", "WMP/DeviceUtil", isInstalled);
        return isInstalled;
    }

    /**
     * Defaults to true, so a missing context or PowerManager counts as screen off; otherwise the
     * screen is off when the device is not interactive.
     */
    public static boolean isScreenOff(Context context) {
        boolean isScreenOff = true;
        if (context != null) {
            PowerManager powerManager = (PowerManager) context.getSystemService("power");
            if (powerManager != null) {
                isScreenOff = !powerManager.isInteractive();
            }
        }

        zt.y("isScreenOff = ", "WMP/DeviceUtil", isScreenOff);
        return isScreenOff;
    }

    /**
     * Each constant carries a fixed int, e.g. VERSION_6_1.getValue() returns 60100.
     */
    public enum OneUIVersion {
        VERSION_6(60000),
        VERSION_6_1(60100);

        private final int mValue;

        private OneUIVersion(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }
    }
}
