/*
 * Forwards the cmcsetting callback a() to CmcPluginRepository.handleCmcReset and keeps no state.
 */
package com.samsung.android.waterplugin.cmc.repository;

import com.samsung.android.cmcsetting.listeners.e_2;

public final class CmcResetCallbackB implements e_2 {
    @Override // com.samsung.android.cmcsetting.listeners.e_2
    public final void a() {
        CmcPluginRepository.handleCmcReset();
    }
}
