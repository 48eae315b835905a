/*
 * Forwards each ConnectionStatus change to one of two static handlers, chosen by index: 0 goes to
 * the calling detail activity, and any other value goes to CmcPluginFragment.
 */
package com.samsung.android.waterplugin.cmc.fragment;

import androidx.lifecycle.Observer;

import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;

public final class ConnectionStatusObserver implements Observer {
    public final int index;
    /**
     * Must have the type that index selects, or the cast throws ClassCastException when the first
     * value arrives.
     */
    public final Object target;

    public ConnectionStatusObserver(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.index) {
            case 0:
                CmcPluginCallingDetailActivity.handleConnectionStatus((CmcPluginCallingDetailActivity) this.target, (ConnectionStatus) value);
                return;
            default:
                CmcPluginFragment.onWatchConnectionStatusChanged((CmcPluginFragment) this.target, (ConnectionStatus) value);
                return;
        }
    }
}
