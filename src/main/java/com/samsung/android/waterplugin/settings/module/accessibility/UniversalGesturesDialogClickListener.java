/*
 * Click listener for a dialog of the universal gestures fragment that routes to a confirm or a
 * cancel handler. Both constructors take the same three values in different orders, and the order
 * chosen sets the kind.
 */
package com.samsung.android.waterplugin.settings.module.accessibility;

import android.view.View;

import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

public final class UniversalGesturesDialogClickListener implements View.OnClickListener {
    public final UniversalGesturesFragment.DialogType dialogType;
    public final UniversalGesturesFragment fragment;
    public final CommonDialog dialog;
    public final int kind;
    
    /**
     * The argument order dialogType, fragment, dialog sets kind 0, so clicks go to the confirm
     * handler.
     */
    public UniversalGesturesDialogClickListener(
        final UniversalGesturesFragment.DialogType dialogType,
        final UniversalGesturesFragment fragment,
        final CommonDialog dialog) {
        this.kind = 0;
        this.dialogType = dialogType;
        this.fragment = fragment;
        this.dialog = dialog;
    }
    
    /**
     * The argument order dialog, dialogType, fragment sets kind 1, so clicks go to the cancel
     * handler; calling the other constructor swaps the button's action.
     */
    public UniversalGesturesDialogClickListener(
        final CommonDialog dialog,
        final UniversalGesturesFragment.DialogType dialogType,
        final UniversalGesturesFragment fragment) {
        this.kind = 1;
        this.dialog = dialog;
        this.dialogType = dialogType;
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        // Both handlers receive the dialog type, fragment, dialog and clicked view in the same
        // order.
        if(kind == 0) {
            UniversalGesturesFragment.onDialogConfirmClick(dialogType, fragment, dialog, view);
            return;
        }
        UniversalGesturesFragment.onDialogCancelClick(dialogType, fragment, dialog, view);
    }
}
