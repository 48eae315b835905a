/*
 * Maps a click on a DataConnectionDialog button to the matching static handler on
 * DataConnectionDialog, choosing by the type given when the listener is built and passing the
 * dialog and the clicked view. Each instance is bound to one dialog and one action, so the creator
 * must pass the number that matches the button it attaches to.
 */
package com.samsung.android.waterplugin.backuprestore.utils;

import android.view.View;

import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.DataConnectionDialog;

/**
 * One listener class serves fourteen click actions of DataConnectionDialog, numbered as in the
 * setup wizard restore's listener of the same name.
 */
public final class DataConnectionDialogClickListener implements View.OnClickListener {
    /**
     * Fixed action number; onClick reads it to pick the handler, and it never changes after
     * construction.
     */
    public final int type;
    /**
     * Dialog handed unchanged to the chosen handler as its first argument.
     */
    public final DataConnectionDialog dialog;

    public DataConnectionDialogClickListener(DataConnectionDialog dataConnectionDialog, int type) {
        this.type = type;
        this.dialog = dataConnectionDialog;
    }

    @Override
    public final void onClick(View view) {
        // Mobile data, roaming, airplane and backup actions share one numbering, so only the
        // number decides the handler; for example type 8 runs onAirplaneSettingsClick and type 12
        // runs onRoamingCheckBoxClick.
        switch (type) {
            case 0:
                DataConnectionDialog.onMobileOkClick(dialog, view);
                return;
            case 1:
                DataConnectionDialog.onNoSignalDismissClick(dialog, view);
                return;
            case 2:
                DataConnectionDialog.onSettingsCancelClick(dialog, view);
                return;
            case 3:
                DataConnectionDialog.onBnrOkClick(dialog, view);
                return;
            case 4:
                DataConnectionDialog.onBnrCancelClick(dialog, view);
                return;
            case 5:
                DataConnectionDialog.onRetryClick(dialog, view);
                return;
            case 6:
                DataConnectionDialog.onDismissClick(dialog, view);
                return;
            case 7:
                DataConnectionDialog.onMobileCancelClick(dialog, view);
                return;
            case 8:
                DataConnectionDialog.onAirplaneSettingsClick(dialog, view);
                return;
            case 9:
                DataConnectionDialog.onRoamingDismissClick(dialog, view);
                return;
            case 10:
                DataConnectionDialog.onRoamingOkClick(dialog, view);
                return;
            case 11:
                DataConnectionDialog.onRoamingCancelClick(dialog, view);
                return;
            case 12:
                DataConnectionDialog.onRoamingCheckBoxClick(dialog, view);
                return;
            // Any type outside 0 to 12, negatives included, falls through to onMobileDataSettingsClick. A new
            // action needs its own case, or it will quietly run this one.
            default:
                DataConnectionDialog.onMobileDataSettingsClick(dialog, view);
                return;
        }
    }
}
