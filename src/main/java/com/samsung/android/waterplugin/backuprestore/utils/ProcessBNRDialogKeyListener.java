/*
 * Passes a dialog key event to one of seven static handlers on ProcessBNRDialog, chosen by the
 * type given at construction, and returns that handler's boolean unchanged. Under the
 * DialogInterface.OnKeyListener contract, true means the key was consumed and the dialog does no
 * default handling of it. Type n maps to handleAction10 plus n for 0 to 5, and every other value
 * goes to handleAction16.
 */
package com.samsung.android.waterplugin.backuprestore.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class ProcessBNRDialogKeyListener implements DialogInterface.OnKeyListener {
    public final int type;
    public final ProcessBNRDialog dialog;

    public ProcessBNRDialogKeyListener(ProcessBNRDialog processBNRDialog, int type) {
        this.type = type;
        this.dialog = processBNRDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        switch (type) {
            case 0:
                return ProcessBNRDialog.handleAction10(dialog, dialogInterface, i, keyEvent);
            case 1:
                return ProcessBNRDialog.handleAction11(dialog, dialogInterface, i, keyEvent);
            case 2:
                return ProcessBNRDialog.handleAction12(dialog, dialogInterface, i, keyEvent);
            case 3:
                return ProcessBNRDialog.handleAction13(dialog, dialogInterface, i, keyEvent);
            case 4:
                return ProcessBNRDialog.handleAction14(dialog, dialogInterface, i, keyEvent);
            case 5:
                return ProcessBNRDialog.handleAction15(dialog, dialogInterface, i, keyEvent);
            default:
                return ProcessBNRDialog.handleAction16(dialog, dialogInterface, i, keyEvent);
        }
    }
}
