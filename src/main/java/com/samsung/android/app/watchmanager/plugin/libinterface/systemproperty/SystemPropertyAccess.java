/*
 * Declares reads of system properties by key, two of them with a caller default.
 */
package com.samsung.android.app.watchmanager.plugin.libinterface.systemproperty;

public interface SystemPropertyAccess {
    String get(String key, String defaultValue);

    int getInt(String key, int defaultValue);

    String get(String key);
}
