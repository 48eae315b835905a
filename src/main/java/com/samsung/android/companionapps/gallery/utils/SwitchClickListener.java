/*
 * Dialog click listener whose kind picks the route: kind 0 runs a confirm action through
 * ConfirmDialogUtils, and any other kind goes to the image-info button handler of a transfer
 * dialog utility.
 */
package com.samsung.android.companionapps.gallery.utils;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class SwitchClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public SwitchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // target is cast to match kind, so a mismatched pair throws ClassCastException on click.
        switch (this.kind) {
            case 0:
                ConfirmDialogUtils.runConfirmAction((Function0) this.target, dialogInterface, i);
                return;
            default:
                SAGalleryTransferDialogUtility.onImageInfoButton((SAGalleryTransferDialogUtility) this.target, dialogInterface, i);
                return;
        }
    }
}
