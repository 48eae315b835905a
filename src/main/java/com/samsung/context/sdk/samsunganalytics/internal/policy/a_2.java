package com.samsung.context.sdk.samsunganalytics.internal.policy;

import android.os.SystemProperties;

/** Minified helper of the project: reads system properties. */
public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    public static a_2 p() {
        return INSTANCE;
    }

    /** The property's value, or "" when it is not set. */
    public String get(String key) {
        return SystemProperties.get(key);
    }

    public String get(String key, String def) {
        return SystemProperties.get(key, def);
    }

    public int getInt(String key, int def) {
        return SystemProperties.getInt(key, def);
    }
}
