/*
 * Forwards a click to one of six static handlers on ProcessBNRDialog, choosing by the type stored
 * at construction and passing the CommonDialog, the ProcessBNRDialog and the view. For types 0 to
 * 4 the type maps straight to the handler number, so type 3 calls handleAction3.
 */
package com.samsung.android.waterplugin.backuprestore.utils;

import android.view.View;

import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

public final class ProcessBNRDialogClickListener implements View.OnClickListener {
    public final int type;
    public final CommonDialog commonDialog;
    public final ProcessBNRDialog processDialog;

    public ProcessBNRDialogClickListener(CommonDialog commonDialog, ProcessBNRDialog processBNRDialog, int type) {
        this.type = type;
        this.commonDialog = commonDialog;
        this.processDialog = processBNRDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ProcessBNRDialog.handleAction0(commonDialog, processDialog, view);
                return;
            case 1:
                ProcessBNRDialog.handleAction1(commonDialog, processDialog, view);
                return;
            case 2:
                ProcessBNRDialog.handleAction2(commonDialog, processDialog, view);
                return;
            case 3:
                ProcessBNRDialog.handleAction3(commonDialog, processDialog, view);
                return;
            case 4:
                ProcessBNRDialog.handleAction4(commonDialog, processDialog, view);
                return;
            // Type 5 has no case of its own and arrives here together with every out-of-range
            // value, negatives included.
            default:
                ProcessBNRDialog.handleAction5(commonDialog, processDialog, view);
                return;
        }
    }
}
