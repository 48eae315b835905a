package com.samsung.android.app.watchmanager.plugin.libinterface.floatingfeature;

/**
 * Declares string-keyed boolean and string lookups plus an overall support check.
 */
public interface FloatingFeatureSimple {
    boolean getBoolean(String str);

    String getString();

    String getString(String str);

    boolean isSupported();
}
