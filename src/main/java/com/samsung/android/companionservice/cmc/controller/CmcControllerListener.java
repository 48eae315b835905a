/*
 * Turns a CMC line info change into a call on a stored object. Kind 0 casts it to CmcController
 * and has it send the line info change; any other kind casts it to CmcManager and reports the
 * change to it. A mismatched type throws ClassCastException only when onChanged runs.
 */
package com.samsung.android.companionservice.cmc.controller;

import com.samsung.android.cmcsetting.listeners.ChangeListener;
import com.samsung.android.companionservice.notifications.model.common.CmcManager;

public final class CmcControllerListener implements ChangeListener {
    public final int kind;
    public final Object object;

    public CmcControllerListener(Object object, int kind) {
        this.kind = kind;
        this.object = object;
    }

    @Override // com.samsung.android.cmcsetting.listeners.ChangeListener
    public final void onChanged() {
        switch (this.kind) {
            case 0:
                CmcController.sendCmcLineInfoChanged((CmcController) this.object);
                return;
            default:
                CmcManager.onCmcLineInfoChanged((CmcManager) this.object);
                return;
        }
    }
}
