/*
 * Forwards the cmcsetting listener callback a() to CmcPluginRepository.handleDeviceStateChange and
 * holds no state of its own.
 */
package com.samsung.android.waterplugin.cmc.repository;

import com.samsung.android.cmcsetting.listeners.c;

public final class CmcDeviceCallback implements c {
    @Override // com.samsung.android.cmcsetting.listeners.c
    public final void a() {
        CmcPluginRepository.handleDeviceStateChange();
    }
}
