/*
 * Routes a dialog button click to one of three static handlers. Each handler gets the stored
 * callback, the dialog and the clicked button index. The integer given at construction fixes the
 * route for the listener's lifetime.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.view;

import android.content.DialogInterface;

import com.samsung.android.companionapps.musictransfer.dialog.DeleteDialogUtils;
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils;

import kotlin.jvm.functions.Function0;

/* Shared dialog click listener; caseId selects which handler receives the click. */
public final class DetailDialogClickListener implements DialogInterface.OnClickListener {
    public final int caseId;
    public final Function0 handlerFunction;

    /**
     * The callback comes first and the case number second, the reverse of the field order.
     */
    public DetailDialogClickListener(Function0 function0, int i) {
        this.caseId = i;
        this.handlerFunction = function0;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.caseId) {
            case 0:
                BixbyCapsuleDetailFragment.onPositiveClick(this.handlerFunction, dialogInterface, i);
                return;
            case 1:
                DeleteDialogUtils.runDeleteAction(this.handlerFunction, dialogInterface, i);
                return;
            // Any caseId other than 0 or 1, negative values included, lands here.
            default:
                SetupWizardUtils.dismissDialogAndInvoke(this.handlerFunction, dialogInterface, i);
                return;
        }
    }
}
