package com.hadoopz.MyDroidLib.orm.core;

import android.os.Build;

/**
 * Tells whether the code runs under Robolectric, whose device reports the fingerprint
 * "robolectric".
 */
public final class AppRoboTest {
    private AppRoboTest() {
    }

    public static boolean isRobolectricRunning() {
        return "robolectric".equals(Build.FINGERPRINT);
    }
}
