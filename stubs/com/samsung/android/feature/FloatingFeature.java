// Stand-in for the older vendor platform's floating feature table (not served by any registry).
// It reads the same table as the newer SemFloatingFeature stand-in, which this device does not
// have, so every feature reads as absent: the given default, false or "".
package com.samsung.android.feature;

public class FloatingFeature {
    private static final FloatingFeature INSTANCE = new FloatingFeature();

    public static FloatingFeature getInstance() {
        return INSTANCE;
    }

    public boolean getEnableStatus(String key) {
        return SemFloatingFeature.getInstance().getBoolean(key);
    }

    public String getString(String key) {
        return SemFloatingFeature.getInstance().getString(key);
    }

    public String getString(String key, String def) {
        return SemFloatingFeature.getInstance().getString(key, def);
    }
}
