/*
 * Reads device feature values from the SemFloatingFeature singleton. Two methods forward a
 * caller-supplied key. The parameterless getString and isSupported use hard-coded keys, and
 * getString also passes a second package-name string. Nothing is cached; the singleton is fetched
 * on every call.
 */
package com.samsung.android.app.watchmanager.plugin.selibrary.floatingfeature;

import com.samsung.android.app.watchmanager.plugin.libinterface.floatingfeature.FloatingFeatureSimple;
import com.samsung.android.feature.SemFloatingFeature;

public final class SeFloatingFeatureProvider implements FloatingFeatureSimple {
    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.floatingfeature.FloatingFeatureSimple
    public final String getString(String str) {
        return SemFloatingFeature.getInstance().getString(str);
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.floatingfeature.FloatingFeatureSimple
    public final String getString() {
        return SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_MESSAGE_CONFIG_PACKAGE_NAME", "com.android.mms");
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.floatingfeature.FloatingFeatureSimple
    public final boolean isSupported() {
        // Checks one fixed feature key, so the answer does not depend on any caller input.
        return SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_CONTEXTSERVICE_ENABLE_SURVEY_MODE");
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.floatingfeature.FloatingFeatureSimple
    public final boolean getBoolean(String str) {
        return SemFloatingFeature.getInstance().getBoolean(str);
    }
}
