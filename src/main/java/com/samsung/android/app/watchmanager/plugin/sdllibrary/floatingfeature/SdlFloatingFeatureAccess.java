/*
 * Implements FloatingFeatureSimple by reading FloatingFeature.getInstance() on every call.
 * isSupported checks one fixed survey-mode key, and getBoolean and getString(String) look up the
 * caller's key. The no-argument getString reads a fixed message-package key, passing
 * com.android.mms as the second argument.
 */
package com.samsung.android.app.watchmanager.plugin.sdllibrary.floatingfeature;

import com.samsung.android.app.watchmanager.plugin.libinterface.floatingfeature.FloatingFeatureSimple;
import com.samsung.android.feature.FloatingFeature;

public final class SdlFloatingFeatureAccess implements FloatingFeatureSimple {
    @Override
    public boolean isSupported() {
        return FloatingFeature.getInstance().getEnableStatus("SEC_FLOATING_FEATURE_CONTEXTSERVICE_ENABLE_SURVEY_MODE");
    }

    @Override
    public boolean getBoolean(String feature) {
        return FloatingFeature.getInstance().getEnableStatus(feature);
    }

    @Override
    public String getString(String feature) {
        return FloatingFeature.getInstance().getString(feature);
    }

    @Override
    public String getString() {
        return FloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_MESSAGE_CONFIG_PACKAGE_NAME", "com.android.mms");
    }
}
