/*
 * Forwards the cmcsetting callback a() to CmcPluginRepository.refresh and stores nothing.
 */
package com.samsung.android.waterplugin.cmc.repository;

import com.samsung.android.cmcsetting.listeners.d;

public final class CmcRefreshCallback implements d {
    @Override // com.samsung.android.cmcsetting.listeners.d
    public final void a() {
        CmcPluginRepository.refresh();
    }
}
