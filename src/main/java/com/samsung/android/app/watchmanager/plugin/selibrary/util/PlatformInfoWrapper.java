package com.samsung.android.app.watchmanager.plugin.selibrary.util;

import android.os.Build;

import com.samsung.android.app.watchmanager.plugin.libinterface.util.UtilAccess;

public final class PlatformInfoWrapper implements UtilAccess {
    @Override
    public final int getSdkVersion() {
        // Returns SEM_PLATFORM_INT, not Build.VERSION.SDK_INT, despite the method name.
        return Build.VERSION.SEM_PLATFORM_INT;
    }
}
