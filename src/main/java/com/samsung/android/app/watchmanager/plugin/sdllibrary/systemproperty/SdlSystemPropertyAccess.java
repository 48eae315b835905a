/*
 * Implements SystemPropertyAccess by forwarding each call unchanged to
 * android.os.SystemProperties, whose get and getInt return the supplied default when the key is
 * unset.
 */
package com.samsung.android.app.watchmanager.plugin.sdllibrary.systemproperty;

import android.os.SystemProperties;

import com.samsung.android.app.watchmanager.plugin.libinterface.systemproperty.SystemPropertyAccess;

public final class SdlSystemPropertyAccess implements SystemPropertyAccess {
    @Override
    public String get(String name, String defaultValue) {
        return SystemProperties.get(name, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return SystemProperties.getInt(key, defaultValue);
    }

    @Override
    public String get(String key) {

        return SystemProperties.get(key);
    }
}
