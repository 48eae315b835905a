/*
 * Forwards a CMC setting action callback to a stored object chosen by kind. Kind 0 treats it as a
 * CmcController and sends the owner activation change; any other value treats it as a CmcManager
 * and reports an activation info change. The cast is repeated on each onAction call.
 */
package com.samsung.android.companionservice.cmc.controller;

import com.samsung.android.cmcsetting.listeners.ActionCallback;
import com.samsung.android.companionservice.notifications.model.common.CmcManager;

public final class CmcManagerListener implements ActionCallback {
    public final int kind;
    public final Object object;

    public CmcManagerListener(Object object, int kind) {
        this.kind = kind;
        this.object = object;
    }

    @Override // com.samsung.android.cmcsetting.listeners.ActionCallback
    public final void onAction() {
        switch (this.kind) {
            case 0:
                CmcController.sendOwnerActivationChanged((CmcController) this.object);
                return;
            default:
                CmcManager.onCmcActivationInfoChanged((CmcManager) this.object);
                return;
        }
    }
}
