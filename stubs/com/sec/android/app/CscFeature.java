// Stand-in for the older vendor platform's CSC (country/carrier) feature table (not served by any
// registry). It reads the same table as the newer SemCscFeature stand-in, which this device does
// not have, so every feature reads as absent: the given default, false or "".
package com.sec.android.app;

import com.samsung.android.feature.SemCscFeature;

public class CscFeature {
    private static final CscFeature INSTANCE = new CscFeature();

    public static CscFeature getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return SemCscFeature.getInstance().getString(key);
    }

    public String getString(String key, String def) {
        return SemCscFeature.getInstance().getString(key, def);
    }

    public boolean getEnableStatus(String key) {
        return SemCscFeature.getInstance().getBoolean(key);
    }

    public boolean getEnableStatus(String key, boolean def) {
        return SemCscFeature.getInstance().getBoolean(key, def);
    }
}
