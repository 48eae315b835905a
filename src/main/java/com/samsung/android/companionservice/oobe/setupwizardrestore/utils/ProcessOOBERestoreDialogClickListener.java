/*
 * Forwards clicks from the restore dialog's buttons to static handlers on
 * ProcessOOBERestoreDialog, passing along the dialog and the BNRDialogType captured at
 * construction. The selector and type are final, so a listener's routing cannot change once it is
 * attached.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.utils;

public final class ProcessOOBERestoreDialogClickListener implements android.view.View.OnClickListener {
    public final int selector;
    public final ProcessOOBERestoreDialog dialog;
    public final BNRDialogType type;

    public ProcessOOBERestoreDialogClickListener(ProcessOOBERestoreDialog dialog,
                                          BNRDialogType type, int selector) {
        this.selector = selector;
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public final void onClick(android.view.View v) {
        // Selectors 0 to 4 each pick a named handler; 5 and any other value reach
        // networkRightClick.
        switch (selector) {
            case 0:
                ProcessOOBERestoreDialog.wifiDoNotRestoreClick(dialog, type, v);
                break;
            case 1:
                ProcessOOBERestoreDialog.wifiSettingsClick(dialog, type, v);
                break;
            case 2:
                ProcessOOBERestoreDialog.dataAccessLeftClick(dialog, type, v);
                break;
            case 3:
                ProcessOOBERestoreDialog.dataAccessRightClick(dialog, type, v);
                break;
            case 4:
                ProcessOOBERestoreDialog.networkCancelClick(dialog, type, v);
                break;
            default:
                ProcessOOBERestoreDialog.networkRightClick(dialog, type, v);
        }
    }
}
