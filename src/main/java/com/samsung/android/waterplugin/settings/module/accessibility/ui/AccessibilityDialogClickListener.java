/*
 * Routes button clicks on an accessibility dialog to its OK or cancel handler. Both handlers
 * receive the CommonDialog and the AccessibilityDialog captured at construction.
 */
package com.samsung.android.waterplugin.settings.module.accessibility.ui;

import android.view.View;

import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

public final class AccessibilityDialogClickListener
        implements View.OnClickListener {
    public final int caseId;
    public final CommonDialog commonDialog;
    public final AccessibilityDialog accessibilityDialog;

    /**
     * Here the case number comes last, after the two dialogs.
     */
    public AccessibilityDialogClickListener(
            CommonDialog commonDialog, AccessibilityDialog accessibilityDialog, int i) {
        this.caseId = i;
        this.commonDialog = commonDialog;
        this.accessibilityDialog = accessibilityDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;
        CommonDialog commonDialog = this.commonDialog;
        AccessibilityDialog accessibilityDialog = this.accessibilityDialog;
        // Case 0 is the OK button. Every other case number, not only 1, runs the cancel handler,
        // so an unexpected id cancels.
        switch (i) {
            case 0:
                AccessibilityDialog.onOkButtonClick(commonDialog, accessibilityDialog, view);
                break;
            default:
                AccessibilityDialog.onCancelButtonClick(
                        commonDialog, accessibilityDialog, view);
                break;
        }
    }
}
