/*
 * Implements FloatingFeatureExtended on the CscFeature singleton, fetched again through
 * getCscFeature on every call. String and boolean lookups pass straight through. The no-argument
 * getString reads one fixed key and passes a messaging package as the second argument.
 * isFeatureEnabled always returns false, and getString(int) always returns null.
 */
package com.samsung.android.app.watchmanager.plugin.sdllibrary.floatingfeature;

import com.samsung.android.app.watchmanager.plugin.libinterface.floatingfeature.FloatingFeatureExtended;
import com.sec.android.app.CscFeature;

public final class SdlCscFeatureAccess implements FloatingFeatureExtended {
    public static CscFeature getCscFeature() {

        return CscFeature.getInstance();
    }

    @Override
    public boolean isFeatureEnabled(int status) {
        return false;
    }

    @Override
    public String getString(String feature) {

        return getCscFeature().getString(feature);
    }

    @Override
    public String getString() {

        return getCscFeature().getString("CscFeature_RIL_ConfigCellBroadcastReceiverPkg", "com.samsung.android.messaging");
    }

    @Override
    public String getString(int errorCount) {

        return null;
    }

    @Override
    public boolean getBooleanOrDefault(String userId, boolean feature) {

        return getCscFeature().getEnableStatus(userId, feature);
    }

    @Override
    public boolean hasFeature(String feature) {

        return getCscFeature().getEnableStatus(feature);
    }
}
