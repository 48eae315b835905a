/*
 * Forwards the cmcsetting callback a() to CmcPluginRepository.handleCmcResetAction and keeps no
 * state.
 */
package com.samsung.android.waterplugin.cmc.repository;

import com.samsung.android.cmcsetting.listeners.a_2;

public final class CmcResetCallbackC implements a_2 {
    @Override // com.samsung.android.cmcsetting.listeners.a_2
    public final void a() {
        CmcPluginRepository.handleCmcResetAction();
    }
}
