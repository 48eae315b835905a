/*
 * DataLayerListener that forwards the boolean it receives to one of four data loaders or notifiers
 * on a MessageHandlerCallbackImpl, chosen by the mode fixed at construction.
 */
package com.samsung.android.companionapps.contacts;

import com.samsung.android.companionapps.DataLayerListener;

public final class MessageResultListener implements DataLayerListener {
    public final MessageHandlerCallbackImpl impl;
    public final int mode;

    public MessageResultListener(MessageHandlerCallbackImpl messageHandlerCallbackImpl, int i) {
        this.mode = i;
        this.impl = messageHandlerCallbackImpl;
    }

    @Override
    public final void onResult(boolean z) {
        // Mode 0 notifies a sec-tag change, 1 fetches contact SA data and 2 loads cached profile
        // data, while 3 or any other value loads logs data. The boolean is passed through as
        // given.
        switch (this.mode) {
            case 0:
                MessageHandlerCallbackImpl.notifySecTagDataChange(this.impl, z);
                return;
            case 1:
                MessageHandlerCallbackImpl.fetchContactSaData(this.impl, z);
                return;
            case 2:
                MessageHandlerCallbackImpl.loadCachedProfileData(this.impl, z);
                return;
            default:
                MessageHandlerCallbackImpl.loadLogsData(this.impl, z);
                return;
        }
    }
}
