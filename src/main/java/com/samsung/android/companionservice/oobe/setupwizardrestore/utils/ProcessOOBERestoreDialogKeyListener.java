/*
 * Routes key events from the restore dialog's network, Wi-Fi, data-access and GDPR prompts to
 * static handlers chosen by a fixed selector; 3 and any unlisted value go to the GDPR handler.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.utils;

public final class ProcessOOBERestoreDialogKeyListener implements android.content.DialogInterface.OnKeyListener {
    public final int selector;
    public final ProcessOOBERestoreDialog dialog;

    public ProcessOOBERestoreDialogKeyListener(ProcessOOBERestoreDialog dialog, int selector) {
        this.selector = selector;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(android.content.DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
        switch (selector) {
            case 0:
                // this.dialog is the owning ProcessOOBERestoreDialog, while the parameter is the
                // DialogInterface raising the event; the handler's boolean is returned as the
                // consumed flag.
                return ProcessOOBERestoreDialog.networkKeyDown(this.dialog, dialog, keyCode, event);
            case 1:
                return ProcessOOBERestoreDialog.wifiKeyDown(this.dialog, dialog, keyCode, event);
            case 2:
                return ProcessOOBERestoreDialog.dataAccessKeyDown(this.dialog, dialog, keyCode, event);
            default:
                return ProcessOOBERestoreDialog.gdprKeyDown(this.dialog, dialog, keyCode, event);
        }
    }
}
