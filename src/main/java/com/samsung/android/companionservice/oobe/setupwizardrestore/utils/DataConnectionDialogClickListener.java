/*
 * Dispatches clicks from the data-connection dialog's buttons to static handlers on
 * DataConnectionDialog, so one listener class serves fourteen handlers. Each instance is built
 * with the dialog and a selector integer, and onClick switches on that selector and forwards the
 * dialog and the clicked view. The chosen handler does all the work.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.utils;

public final class DataConnectionDialogClickListener implements android.view.View.OnClickListener {
    public final int selector;
    public final DataConnectionDialog dialog;

    public DataConnectionDialogClickListener(DataConnectionDialog dialog, int selector) {
        this.selector = selector;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View v) {
        // Selectors 0 to 12 map to one handler each; any other value, such as 13 or a negative
        // number, falls through to the mobile-data settings handler, so an unmapped selector still
        // triggers an action rather than being ignored.
        switch (selector) {
            case 0:
                DataConnectionDialog.onMobileOkClick(dialog, v);
                break;
            case 1:
                DataConnectionDialog.onNoSignalDismissClick(dialog, v);
                break;
            case 2:
                DataConnectionDialog.onSettingsCancelClick(dialog, v);
                break;
            case 3:
                DataConnectionDialog.onBnrOkClick(dialog, v);
                break;
            case 4:
                DataConnectionDialog.onBnrCancelClick(dialog, v);
                break;
            case 5:
                DataConnectionDialog.onRetryClick(dialog, v);
                break;
            case 6:
                DataConnectionDialog.onDismissClick(dialog, v);
                break;
            case 7:
                DataConnectionDialog.onMobileCancelClick(dialog, v);
                break;
            case 8:
                DataConnectionDialog.onAirplaneSettingsClick(dialog, v);
                break;
            case 9:
                DataConnectionDialog.onRoamingDismissClick(dialog, v);
                break;
            case 10:
                DataConnectionDialog.onRoamingOkClick(dialog, v);
                break;
            case 11:
                DataConnectionDialog.onRoamingCancelClick(dialog, v);
                break;
            case 12:
                DataConnectionDialog.onRoamingCheckBoxClick(dialog, v);
                break;
            default:
                DataConnectionDialog.onMobileDataSettingsClick(dialog, v);
        }
    }
}
