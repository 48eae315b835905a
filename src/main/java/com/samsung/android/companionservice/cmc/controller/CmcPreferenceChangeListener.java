/*
 * Watches a SharedPreferences file on behalf of a CmcController and passes each change, with the
 * preferences and the changed key, to one of two static handlers. Kind 0 goes to the remote
 * connection setting handler, and any other kind goes to the selected device handler.
 */
package com.samsung.android.companionservice.cmc.controller;

import android.content.SharedPreferences;

public final class CmcPreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final int kind;
    public final CmcController controller;

    public CmcPreferenceChangeListener(CmcController cmcController, int i) {
        this.kind = i;
        this.controller = cmcController;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        switch (this.kind) {
            case 0:
                CmcController.onRemoteConnectionSettingKeyChanged(this.controller, sharedPreferences, str);
                return;
            default:
                CmcController.onSelectedDeviceKeyChanged(this.controller, sharedPreferences, str);
                return;
        }
    }
}
