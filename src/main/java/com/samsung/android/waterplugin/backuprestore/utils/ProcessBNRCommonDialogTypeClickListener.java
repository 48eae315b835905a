/*
 * Forwards a view click to one of four static handlers on ProcessBNRDialog, picked by the type
 * fixed at construction, passing the CommonDialog, the ProcessBNRDialog, a BNRDialogType and the
 * view. Types 0, 1 and 2 call handleAction6, handleAction7 and handleAction8; any other value
 * calls handleAction9. The type is the constructor's last argument, so argument order matters when
 * building one.
 */
package com.samsung.android.waterplugin.backuprestore.utils;

import android.view.View;

import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

public final class ProcessBNRCommonDialogTypeClickListener implements View.OnClickListener {
    public final int type;
    public final CommonDialog commonDialog;
    public final ProcessBNRDialog processDialog;
    public final BNRDialogType dialogType;

    public ProcessBNRCommonDialogTypeClickListener(CommonDialog commonDialog, ProcessBNRDialog processBNRDialog, BNRDialogType bNRDialogType, int i) {
        this.type = i;
        this.commonDialog = commonDialog;
        this.processDialog = processBNRDialog;
        this.dialogType = bNRDialogType;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ProcessBNRDialog.handleAction6(commonDialog, processDialog, dialogType, view);
                return;
            case 1:
                ProcessBNRDialog.handleAction7(commonDialog, processDialog, dialogType, view);
                return;
            case 2:
                ProcessBNRDialog.handleAction8(commonDialog, processDialog, dialogType, view);
                return;
            default:
                ProcessBNRDialog.handleAction9(commonDialog, processDialog, dialogType, view);
                return;
        }
    }
}
