package com.samsung.android.app.watchmanager.plugin.libinterface.util;

/**
 * The platform utility calls of the SDL layer; an implementation answers those it does not serve
 * with unusedApi. It is the SDL side of UtilAccess: the SDL platform has no SEP version, so its
 * version is what unusedApi reports.
 */
public interface SdlUtil extends UtilAccess {
    int unusedApi();

    @Override
    default int getSdkVersion() {
        return unusedApi();
    }
}
