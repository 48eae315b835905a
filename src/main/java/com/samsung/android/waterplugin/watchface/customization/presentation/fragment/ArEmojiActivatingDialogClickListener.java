/*
 * Routes clicks from a CommonDialog to one of four static handlers on the AR emoji activating
 * fragment, chosen by an int fixed when the listener is built. Each handler receives the dialog,
 * the fragment and the clicked view, so the listener holds no state beyond its three final fields.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment;

import android.view.View;

import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

public final class ArEmojiActivatingDialogClickListener implements View.OnClickListener {
    /**
     * Selects the handler: 0, 1 and 2 pick the first three, and every other value, such as 3 or
     * -1, falls to the fourth.
     */
    public final int kind;
    public final CommonDialog dialog;
    public final WatchFaceCustomizationArEmojiActivatingFragment fragment;

    public ArEmojiActivatingDialogClickListener(CommonDialog commonDialog, WatchFaceCustomizationArEmojiActivatingFragment watchFaceCustomizationArEmojiActivatingFragment, int i) {
        this.kind = i;
        this.dialog = commonDialog;
        this.fragment = watchFaceCustomizationArEmojiActivatingFragment;
    }

    /**
     * Sets the same fields as the other constructor; only the parameter order differs, so either
     * one builds an equivalent listener.
     */
    public ArEmojiActivatingDialogClickListener(WatchFaceCustomizationArEmojiActivatingFragment watchFaceCustomizationArEmojiActivatingFragment, CommonDialog commonDialog, int i) {
        this.kind = i;
        this.fragment = watchFaceCustomizationArEmojiActivatingFragment;
        this.dialog = commonDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                WatchFaceCustomizationArEmojiActivatingFragment.onFirstDialogButtonClick(this.dialog, this.fragment, view);
                break;
            case 1:
                WatchFaceCustomizationArEmojiActivatingFragment.onSecondDialogButtonClick(this.dialog, this.fragment, view);
                break;
            case 2:
                WatchFaceCustomizationArEmojiActivatingFragment.onThirdDialogButtonClick(this.dialog, this.fragment, view);
                break;
            default:
                WatchFaceCustomizationArEmojiActivatingFragment.onFourthDialogButtonClick(this.dialog, this.fragment, view);
                break;
        }
    }
}
