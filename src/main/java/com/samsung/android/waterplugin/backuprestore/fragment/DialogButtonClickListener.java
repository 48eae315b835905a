/*
 * One dialog button click listener shared by many screens: backup settings, the backup view,
 * several eSIM flows, main info, the drawer menu, account dialogs and watch face emoji dialogs.
 * The integer given at construction is a case number in one large switch. Most cases pass the
 * dialog and view to a static handler elsewhere, and a few act on the dialog directly. A
 * constructor call site has to use the case number that matches the button it wires up, since
 * nothing checks the pairing.
 */
package com.samsung.android.waterplugin.backuprestore.fragment;

import android.view.View;

import com.samsung.android.companionapps.samsungaccount.utils.SALog;
import com.samsung.android.waterplugin.backuprestore.fragment.bnrmainview.OldSSBNRView;
import com.samsung.android.waterplugin.esim.utils.EsimUIUtil;
import com.samsung.android.waterplugin.maininfo.companion.MainInfoEsim;
import com.samsung.android.waterplugin.searchable.utils.DrawerMenuLaunchUtil;
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationArEmojiActivatingFragment;
import com.samsung.android.waterplugin.watchface.helper.ArEmojiDialogHelper;

public final class DialogButtonClickListener implements View.OnClickListener {
    /**
     * Dialog that owns the clicked button; every branch receives it, and some branches call
     * dismiss or cancel on it directly.
     */
    public final CommonDialog dialog;
    /**
     * Case number from 0 up to 28 in the switch below; values beyond 27, or negative, all reach
     * the default branch.
     */
    public final int classId;

    public DialogButtonClickListener(CommonDialog commonDialog, int i) {
        this.classId = i;
        this.dialog = commonDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        CommonDialog commonDialog = this.dialog;
        // The handlers called here are static, so everything they need comes from the dialog and
        // the view that are passed in.
        switch (i) {
            case 0:
                AutoBackupFragment.onDialogOkClick(commonDialog, view);
                break;
            case 1:
                OldSSBNRView.onDialogOkClick(commonDialog, view);
                break;
            case 2:
                OldSSBNRView.onDialogCancelClick(commonDialog, view);
                break;
            case 3:
                OldSSBNRView.onDialogConfirmClick(commonDialog, view);
                break;
            case 4:
                OldSSBNRView.onDialogCloseClick(commonDialog, view);
                break;
            case 5:
                EsimUIUtil.onConfirmButtonClick(commonDialog, view);
                break;
            case 6:
                EsimUIUtil.onCancelButtonClick(commonDialog, view);
                break;
            case 7:
                EsimUIUtil.onOkButtonClick(commonDialog, view);
                break;
            case 8:
                EsimUIUtil.onCloseButtonClick(commonDialog, view);
                break;
            case 9:
                EsimUIUtil.onRetryButtonClick(commonDialog, view);
                break;
            case 10:
                EsimUIUtil.onLaterButtonClick(commonDialog, view);
                break;
            case 11:
                EsimUIUtil.onContinueButtonClick(commonDialog, view);
                break;
            case 12:
                EsimUIUtil.onDoneButtonClick(commonDialog, view);
                break;
            case 13:
                EsimUIUtil.onNegativeButtonClick(commonDialog, view);
                break;
            case 14:
                EsimUIUtil.onPositiveButtonClick(commonDialog, view);
                break;
            case 15:
                EsimUIUtil.onDismissButtonClick(commonDialog, view);
                break;
            case 16:
                EsimUIUtil.onSettingsButtonClick(commonDialog, view);
                break;
            // Cases 17, 19 and 22 do the same thing: they close the dialog with dismiss and call
            // no other handler.
            case 17:
                commonDialog.dismiss();
                break;
            case 18:
                MainInfoEsim.dismissDialog(commonDialog, view);
                break;
            case 19:
                commonDialog.dismiss();
                break;
            case 20:
                // Logs a debug message for the agreement popup's OK button, then closes the dialog
                // with dismiss.
                SALog.d("SamsungAccountUiUtils", "china agreement popup ok button clicked");
                commonDialog.dismiss();
                break;
            case 21:
                DrawerMenuLaunchUtil.onCancelButtonClick(commonDialog, view);
                break;
            case 22:
                commonDialog.dismiss();
                break;
            // Cases 23 and 24 call cancel on the dialog instead of dismiss.
            case 23:
                commonDialog.cancel();
                break;
            case 24:
                commonDialog.cancel();
                break;
            case 25:
                WatchFaceCustomizationArEmojiActivatingFragment.onPositiveButtonClick(commonDialog, view);
                break;
            case 26:
                WatchFaceCustomizationArEmojiActivatingFragment.onNegativeButtonClick(commonDialog, view);
                break;
            case 27:
                ArEmojiDialogHelper.onAppDisabledCancelClick(commonDialog, view);
                break;
            // Case 28 and every unlisted value run the emoji guide cancel handler.
            default:
                ArEmojiDialogHelper.onArEmojiGuideCancelClick(commonDialog, view);
                break;
        }
    }
}
