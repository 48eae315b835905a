// Stand-in for the vendor platform's CSC (country/carrier) feature table (not served by any
// registry). This device has no CSC table, so every feature reads as absent: false or "".
package com.samsung.android.feature;

import java.util.HashMap;
import java.util.Map;

public class SemCscFeature {
    private static final SemCscFeature INSTANCE = new SemCscFeature();
    private final Map<String, String> features = new HashMap<>();

    public static SemCscFeature getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        String value = features.get(key);
        return value == null ? def : Boolean.parseBoolean(value);
    }

    public String getString(String key) {
        String value = features.get(key);
        return value == null ? "" : value;
    }

    public String getString(String key, String def) {
        String value = features.get(key);
        return value == null ? def : value;
    }

    /** A feature of the SIM slot's CSC table; one table here, so every slot reads the same. */
    public String getString(int slot, String key) {
        return getString(key);
    }

    public boolean getBoolean(int slot, String key) {
        return getBoolean(key);
    }
}
