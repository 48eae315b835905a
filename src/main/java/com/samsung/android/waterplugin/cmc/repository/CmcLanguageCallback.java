/*
 * Forwards the cmcsetting callback a() to CmcPluginRepository.handleLanguageChange and keeps no
 * state.
 */
package com.samsung.android.waterplugin.cmc.repository;

import com.samsung.android.cmcsetting.listeners.f_2;

public final class CmcLanguageCallback implements f_2 {
    @Override // com.samsung.android.cmcsetting.listeners.f_2
    public final void a() {
        CmcPluginRepository.handleLanguageChange();
    }
}
