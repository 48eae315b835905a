/*
 * DataLayerListener that turns a boolean result into a call on a
 * KidsModeMessageHandlerCallbackImpl. Mode 0 routes it to the medical-info connection handler and
 * any other mode to the emergency-contact connection handler.
 */
package com.samsung.android.companionapps.contacts;

import com.samsung.android.companionapps.DataLayerListener;

public final class KidsModeResultListener implements DataLayerListener {
    public final KidsModeMessageHandlerCallbackImpl impl;
    public final int mode;

    public KidsModeResultListener(KidsModeMessageHandlerCallbackImpl kidsModeMessageHandlerCallbackImpl, int i) {
        this.mode = i;
        this.impl = kidsModeMessageHandlerCallbackImpl;
    }

    @Override
    public final void onResult(boolean z) {
        // The boolean from onResult passes through unchanged, and this object holds no state
        // beyond the target and mode.
        switch (this.mode) {
            case 0:
                KidsModeMessageHandlerCallbackImpl.handleMedicalInfoConnection(this.impl, z);
                return;
            default:
                KidsModeMessageHandlerCallbackImpl.handleEmergencyContactConnection(this.impl, z);
                return;
        }
    }
}
