/*
 * Reports the integer system property ro.build.version.sep as the SDK version, with 0 as the
 * default when it is not set.
 */
package com.samsung.android.app.watchmanager.plugin.selibrary.util;

import android.os.SemSystemProperties;

import android.os.Build;

import com.samsung.android.app.watchmanager.plugin.libinterface.util.UtilAccess;

public final class PlatformInfoWrapper implements UtilAccess {
    @Override
    public final int getSdkVersion() {
        return SemSystemProperties.getInt("ro.build.version.sep", 0);
    }
}
