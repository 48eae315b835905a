package com.google.android.gms.internal.wear_companion;

import android.content.pm.PackageManager;

/**
 * A platform call of the newer APIs under the name its caller uses: the camera app's
 * suspension.
 */
public final class Jh {
    private static final String CAMERA_PACKAGE = "com.sec.android.app.camera";

    private Jh() {
    }

    /** Whether the camera app is suspended; false when it is not installed. */
    public static Boolean z(PackageManager packageManager) {
        try {
            return packageManager.isPackageSuspended(CAMERA_PACKAGE);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
