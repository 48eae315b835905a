package com.samsung.android.app.watchmanager.plugin.libinterface.floatingfeature;

/**
 * Declares feature lookups keyed by string or int, including a boolean read with a caller-supplied
 * default.
 */
public interface FloatingFeatureExtended {
    boolean getBooleanOrDefault(String str, boolean z);

    boolean hasFeature(String str);

    String getString();

    String getString(int i);

    String getString(String str);

    boolean isFeatureEnabled(int i);
}
