/*
 * Passes the companion-service connected callback on to STFinderCompanion.onBackendConnected,
 * which only logs that the backend connected.
 */
package com.samsung.android.companionapps.stfinder.utils;

import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;

public final class ServiceConnectionListener implements HostManagerHelper.onCompanionServiceConnectedListener {
    @Override
    public final void onCSConnected(ICompanionServiceInterface interfaceBinder) {
        STFinderCompanion.onBackendConnected(interfaceBinder);
    }
}
