/*
 * Forwards a view click to handleAction17 on ProcessBNRDialog when the construction-time type is
 * 0, and to handleAction18 for any other value, passing the dialog, its BNRDialogType and the
 * view.
 */
package com.samsung.android.waterplugin.backuprestore.utils;

import android.view.View;

public final class ProcessBNRDialogTypeClickListener implements View.OnClickListener {
    public final int type;
    public final ProcessBNRDialog dialog;
    public final BNRDialogType dialogType;

    public ProcessBNRDialogTypeClickListener(ProcessBNRDialog processBNRDialog, BNRDialogType bNRDialogType, int i) {
        this.type = i;
        this.dialog = processBNRDialog;
        this.dialogType = bNRDialogType;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ProcessBNRDialog.handleAction17(dialog, dialogType, view);
                return;
            default:
                ProcessBNRDialog.handleAction18(dialog, dialogType, view);
                return;
        }
    }
}
