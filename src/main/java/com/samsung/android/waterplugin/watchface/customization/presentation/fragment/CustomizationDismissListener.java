/*
 * Dispatches dialog dismissals to one of three static handlers chosen by kind, with no fragment
 * reference; each receives only the dismissed DialogInterface.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment;

import android.content.DialogInterface;

import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.helper.WatchFaceUserImagePickerPopupHelper;

public final class CustomizationDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;

    public CustomizationDismissListener(int i) {
        this.kind = i;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Kinds 0 and 1 go to the customization fragment's handlers; any other value, such as 2,
        // goes to the user image picker popup helper.
        switch (this.kind) {
            case 0:
                WatchFaceCustomizationFragment.onFirstDialogDismissed(dialogInterface);
                break;
            case 1:
                WatchFaceCustomizationFragment.onSecondDialogDismissed(dialogInterface);
                break;
            default:
                WatchFaceUserImagePickerPopupHelper.onDialogDismissed(dialogInterface);
                break;
        }
    }
}
