/*
 * Reads two carrier feature values for a caller-supplied int from the SemCarrierFeature singleton:
 * a boolean under one hard-coded key and a string under another. Besides the key, the calls pass
 * false, false and "", false respectively, and the singleton is fetched again on each call.
 */
package com.samsung.android.app.watchmanager.plugin.selibrary.floatingfeature;

import com.samsung.android.app.watchmanager.plugin.libinterface.floatingfeature.FloatingFeatureBasic;
import com.samsung.android.feature.SemCarrierFeature;

public final class SeCarrierFeatureProvider implements FloatingFeatureBasic {
    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.floatingfeature.FloatingFeatureBasic
    public final boolean isEnabled(int i) {
        return SemCarrierFeature.getInstance().getBoolean(i, "CarrierFeature_Message_DisableMMS", false, false);
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.floatingfeature.FloatingFeatureBasic
    public final String getString(int i) {
        return SemCarrierFeature.getInstance().getString(i, "CarrierFeature_Message_ConfigOpGroupMsg", "", false);
    }
}
