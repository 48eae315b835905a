package com.samsung.android.app.watchmanager.plugin.libinterface.util;

/** The platform utility calls of the SDL layer; an implementation answers those it does not serve with unusedApi. */
public interface SdlUtil {
    int unusedApi();
}
