/*
 * Dispatches OK clicks from a CommonDialog to one of two static handlers on ArEmojiDialogHelper,
 * passing the helper, the dialog and the clicked view. Kind 0 picks the app-disabled handler, and
 * any other value picks the guide handler.
 */
package com.samsung.android.waterplugin.watchface.helper;

import android.view.View;

import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

public final class ArEmojiDialogClickListener implements View.OnClickListener {
    public final CommonDialog dialog;
    public final ArEmojiDialogHelper helper;
    public final int kind;

    public ArEmojiDialogClickListener(ArEmojiDialogHelper arEmojiDialogHelper, CommonDialog commonDialog, int i) {
        this.kind = i;
        this.helper = arEmojiDialogHelper;
        this.dialog = commonDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Both branches pass the same captured dialog; the local variable only gives it a
                // name.
                CommonDialog commonDialog = this.dialog;
                ArEmojiDialogHelper.onAppDisabledOkClick(this.helper, commonDialog, view);
                return;
            default:
                CommonDialog guideDialog = this.dialog;
                ArEmojiDialogHelper.onArEmojiGuideOkClick(this.helper, guideDialog, view);
                return;
        }
    }
}
