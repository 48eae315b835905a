/*
 * Adapts a CMC setting state callback into a call on a stored object whose type depends on kind.
 * Kind 0 expects a CmcActivator and notifies it of a device info change; other values expect a
 * CmcController and have it send the change.
 */
package com.samsung.android.companionservice.cmc.activator;

import com.samsung.android.cmcsetting.listeners.StateCallback;
import com.samsung.android.companionservice.cmc.controller.CmcController;

public final class CmcActivatorCallback implements StateCallback {
    public final int kind;
    /**
     * Held as Object and cast only inside onStateChanged, so a mismatched type fails with
     * ClassCastException when the state changes, not at construction.
     */
    public final Object controller;

    public CmcActivatorCallback(Object controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override // com.samsung.android.cmcsetting.listeners.StateCallback
    public final void onStateChanged() {
        switch (this.kind) {
            case 0:
                CmcActivator.onDeviceInfoChanged((CmcActivator) this.controller);
                return;
            default:
                CmcController.sendCmcDeviceInfoChanged((CmcController) this.controller);
                return;
        }
    }
}
