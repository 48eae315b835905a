package com.samsung.android.app.watchmanager.plugin.libinterface.floatingfeature;

/**
 * Declares int-keyed lookups for a string value and an enabled flag.
 */
public interface FloatingFeatureBasic {
    String getString(int i);

    boolean isEnabled(int i);
}
