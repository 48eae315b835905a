/*
 * DataLayerListener that pairs a status flag fixed at construction with the boolean delivered to
 * onResult, then passes both to a profile loader on MessageHandlerCallbackImpl.
 */
package com.samsung.android.companionapps.contacts;

import com.samsung.android.companionapps.DataLayerListener;

public final class MessageFlagResultListener implements DataLayerListener {
    public final MessageHandlerCallbackImpl impl;
    public final int mode;
    public final boolean status;

    public MessageFlagResultListener(MessageHandlerCallbackImpl messageHandlerCallbackImpl, boolean z, int i) {
        this.mode = i;
        this.impl = messageHandlerCallbackImpl;
        this.status = z;
    }

    @Override
    public final void onResult(boolean z) {
        // The arguments go in the order (stored status, delivered result). Mode 0 reloads SA
        // profile data and any other mode loads profile data.
        switch (this.mode) {
            case 0:
                MessageHandlerCallbackImpl.reloadSaProfileData(this.impl, this.status, z);
                return;
            default:
                MessageHandlerCallbackImpl.loadProfileData(this.impl, this.status, z);
                return;
        }
    }
}
