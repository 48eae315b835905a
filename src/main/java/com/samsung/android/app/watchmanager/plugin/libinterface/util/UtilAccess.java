/*
 * Declares a single query that returns the SDK version as an int.
 */
package com.samsung.android.app.watchmanager.plugin.libinterface.util;

public interface UtilAccess {

    int getSdkVersion();
}
