/*
 * Click listener that forwards a tap to SettingsDialogActivity: $id 0 calls the primary-click
 * handler and any other value the secondary-click handler, each given the stored activity and the
 * clicked view.
 */
package com.samsung.android.waterplugin.activity;

import android.view.View;

public final class SettingsDialogClickListener implements View.OnClickListener {
    public final int $id;
    public final SettingsDialogActivity activity;

    public SettingsDialogClickListener(SettingsDialogActivity settingsDialogActivity, int i) {
        this.$id = i;
        this.activity = settingsDialogActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$id) {
            case 0:
                SettingsDialogActivity.onPrimaryClick$lambda$1(this.activity, view);
                return;
            default:
                SettingsDialogActivity.onSecondaryClick$lambda$0(this.activity, view);
                return;
        }
    }
}
