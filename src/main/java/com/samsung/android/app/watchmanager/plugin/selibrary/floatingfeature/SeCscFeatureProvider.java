/*
 * Wraps the SemCscFeature singleton, offering lookups under hard-coded keys and lookups under
 * caller-supplied keys. The int overloads forward the int ahead of a fixed feature key. The
 * no-argument getString passes a fixed key together with a second package-name string. The String
 * overloads forward the key, plus the caller's boolean in getBooleanOrDefault. No state is held;
 * the singleton is fetched on every call.
 */
package com.samsung.android.app.watchmanager.plugin.selibrary.floatingfeature;

import com.samsung.android.app.watchmanager.plugin.libinterface.floatingfeature.FloatingFeatureExtended;
import com.samsung.android.feature.SemCscFeature;

public final class SeCscFeatureProvider implements FloatingFeatureExtended {
    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.floatingfeature.FloatingFeatureExtended
    public final String getString() {
        return SemCscFeature.getInstance().getString("CscFeature_RIL_ConfigCellBroadcastReceiverPkg", "com.samsung.android.messaging");
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.floatingfeature.FloatingFeatureExtended
    public final String getString(int i) {
        return SemCscFeature.getInstance().getString(i, "CscFeature_Message_ConfigOpGroupMsg");
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.floatingfeature.FloatingFeatureExtended
    public final String getString(String str) {
        return SemCscFeature.getInstance().getString(str);
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.floatingfeature.FloatingFeatureExtended
    public final boolean isFeatureEnabled(int i) {
        return SemCscFeature.getInstance().getBoolean(i, "CscFeature_Message_DisableMMS");
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.floatingfeature.FloatingFeatureExtended
    public final boolean getBooleanOrDefault(String str, boolean z) {
        // The caller's z is passed straight through with the key, unlike hasFeature, which passes
        // only the key.
        return SemCscFeature.getInstance().getBoolean(str, z);
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.floatingfeature.FloatingFeatureExtended
    public final boolean hasFeature(String str) {
        return SemCscFeature.getInstance().getBoolean(str);
    }
}
