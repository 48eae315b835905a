package com.samsung.android.waterplugin.sos.common.dialogs;

import android.view.View;

/**
 * Type 0 only dismisses. Every other value notifies the settings-button listener, when one is set,
 * and then dismisses.
 */
public final class SettingsPermissionClickListener implements View.OnClickListener {
    // Selects which dialog button this listener handles
    public final int type;
    public final AddContactDialog dialog;

    public SettingsPermissionClickListener(AddContactDialog addContactDialog, int type) {
        this.type = type;
        this.dialog = addContactDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                return;
            default: {
                AddContactDialog addContactDialog = this.dialog;
                // A null permissionListener is skipped. A non-null listener must be the
                // settings callback (SettingButtonListener), or the cast throws.
                SettingButtonListener settingButtonListener = (SettingButtonListener) addContactDialog.permissionListener;
                if (settingButtonListener != null) {
                    settingButtonListener.onSettingButtonPressed();
                }
                addContactDialog.dismiss();
                return;
            }
        }
    }
}
