/*
 * Passes a click on a CommonDialog button to a ShowCommonDialogKt helper, together with the stored
 * callback, the dialog and the clicked view. Type 0 goes to the OK helper.
 */
package com.samsung.android.waterplugin.settings.module.util;

import android.view.View;

import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

import kotlin.jvm.functions.Function1;

public final class CommonDialogClickListener implements View.OnClickListener {
    // Selects which dialog button this listener handles
    public final int type;
    /**
     * Kotlin function passed as is to whichever helper the type selects.
     */
    public final Function1 callback;
    public final CommonDialog dialog;

    public CommonDialogClickListener(Function1 callback, CommonDialog dialog, int type) {
        this.type = type;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.type) {
            case 0:
                ShowCommonDialogKt.invokeOkButtonListener(this.callback, this.dialog, it);
                return;
            // Every type other than 0, not only 1, is routed to the cancel helper.
            default:
                ShowCommonDialogKt.invokeCancelButtonListener(this.callback, this.dialog, it);
                return;
        }
    }
}
