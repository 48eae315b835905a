/*
 * Dispatches dialog button clicks to one of many handlers, with the handler fixed by the index
 * given at construction, so one listener class serves many dialogs. Each click passes the dialog
 * and the pressed button on unchanged, and the instance keeps no other state.
 */
package com.samsung.android.bixby.companionui.widget.quickcommand;

import android.content.DialogInterface;

import com.samsung.android.companionapps.bixby.ext.ContextExtKt;
import com.samsung.android.companionapps.bixby.ui.capsule.view.BixbyCapsuleDetailFragment;
import com.samsung.android.companionapps.bixby.ui.debug.view.SummaryListAdapter;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyResetActivity;
import com.samsung.android.companionapps.gallery.view.SAGalleryTransferSendActivity;
import com.samsung.android.companionapps.musictransfer.dialog.DeleteDialogUtils;
import com.samsung.android.companionservice.oobe.steps.find.FindSetupFragment;
import com.samsung.android.companionservice.oobe.steps.presteps.SAVerificationSetupFragment;
import com.samsung.android.companionservice.oobe.steps.presteps.SelectWhoToUseSetupFragment;
import com.samsung.android.companionservice.oobe.steps.tnc.TnCPrivacyDetailSetupFragment;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    /**
     * Set once per dialog and never changed: 0 ignores clicks, 1 and 2 cancel, 3 to 13 delegate,
     * and any other value, negative ones included, dismisses.
     */
    public final int index;

    public DialogButtonClickListener(int index) {
        this.index = index;
    }

    private final void onButtonClicked(DialogInterface dialogInterface, int which) {
    }

    // Dispatches the click to the handler selected by index.
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Cases 0 to 2 and the default ignore which button was pressed; only the delegating cases
        // forward it.
        switch (this.index) {
            case 0:
                break;
            case 1:
                // cancel() runs the dialog's cancel listener, if one is set, before dismissing,
                // unlike the dismiss() in the default branch.
                dialogInterface.cancel();
                break;
            case 2:
                // Behaves as case 1; returning instead of breaking changes nothing, since no code
                // follows the switch.
                dialogInterface.cancel();
                return;
            case 3:
                // Each case from here on hands the dialog and which straight to a static handler
                // and leaves closing the dialog to that handler.
                ContextExtKt.onDialogButtonClick(dialogInterface, which);
                return;
            case 4:
                BixbyCapsuleDetailFragment.onLongClickDialogClick(dialogInterface, which);
                return;
            case 5:
                SummaryListAdapter.onDebugShareDialogClick(dialogInterface, which);
                return;
            case 6:
                SummaryListAdapter.onDebugShareDialogCancel(dialogInterface, which);
                return;
            case 7:
                BixbyResetActivity.onResetDialogClick(dialogInterface, which);
                return;
            case 8:
                SAGalleryTransferSendActivity.onReceiverDialogClick(dialogInterface, which);
                return;
            case 9:
                DeleteDialogUtils.onDeleteDialogClick(dialogInterface, which);
                return;
            case 10:
                FindSetupFragment.onFindDialogClick(dialogInterface, which);
                return;
            case 11:
                SAVerificationSetupFragment.onTermsDialogClick(dialogInterface, which);
                return;
            case 12:
                SelectWhoToUseSetupFragment.onExitDialogClick(dialogInterface, which);
                return;
            case 13:
                TnCPrivacyDetailSetupFragment.onPrivacyDialogClick(dialogInterface, which);
                return;
            default:
                // The backup terms details dialog's button (no such screen in this app): it closes.
                dialogInterface.dismiss();
                return;
        }
    }
}
