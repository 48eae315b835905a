// Stand-in for the vendor platform's carrier feature table, read per SIM slot (not served by any
// registry). This device has no carrier table, so every feature reads as its default.
package com.samsung.android.feature;

import java.util.HashMap;
import java.util.Map;

public class SemCarrierFeature {
    private static final SemCarrierFeature INSTANCE = new SemCarrierFeature();
    private final Map<String, String> features = new HashMap<>();

    public static SemCarrierFeature getInstance() {
        return INSTANCE;
    }

    /** The feature of the slot's carrier table, or def; the last flag asks for a fresh read. */
    public boolean getBoolean(int slot, String key, boolean def, boolean refresh) {
        String value = features.get(slot + "/" + key);
        return value == null ? def : Boolean.parseBoolean(value);
    }

    public String getString(int slot, String key, String def, boolean refresh) {
        String value = features.get(slot + "/" + key);
        return value == null ? def : value;
    }
}
