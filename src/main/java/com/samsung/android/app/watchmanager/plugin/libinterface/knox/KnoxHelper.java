package com.samsung.android.app.watchmanager.plugin.libinterface.knox;

import android.content.Context;

/**
 * Declares Context-based queries for the Knox version, an int-keyed property and enablement, plus
 * a version support check.
 */
public interface KnoxHelper {
    int getKnoxVersion(Context context);

    String getKnoxProperty(Context context, int i);

    boolean isKnoxEnabled(Context context);

    boolean isSupportedVersion(int i);
}
