// Stand-in for the vendor platform's floating feature table (not served by any registry). This
// device has no such table, so every feature reads as absent: the given default, or false / 0 /
// "".
package com.samsung.android.feature;

import java.util.HashMap;
import java.util.Map;

public class SemFloatingFeature {
    private static final SemFloatingFeature INSTANCE = new SemFloatingFeature();
    private final Map<String, String> features = new HashMap<>();

    public static SemFloatingFeature getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        String value = features.get(key);
        return value == null ? def : Boolean.parseBoolean(value);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int def) {
        String value = features.get(key);
        if (value == null) {
            return def;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String def) {
        String value = features.get(key);
        return value == null ? def : value;
    }
}
