/*
 * Lets one View.OnClickListener class serve both buttons of an EdittextDialogFragment: selector 0
 * goes to the confirm handler, any other value to the cancel handler, with the captured fragment
 * and clicked view passed through.
 */
package com.samsung.android.companionapps.musictransfer.dialog;

import android.view.View;

// View click listener for EdittextDialogFragment; $value selects the handler.
public final class EdittextDialogClickListener implements View.OnClickListener {
    public final int $value;
    public final EdittextDialogFragment $capture;

    public EdittextDialogClickListener(EdittextDialogFragment capture, int value) {
        $value = value;
        $capture = capture;
    }

    @Override
    public void onClick(View v) {
        switch ($value) {
            case 0:
                EdittextDialogFragment.onConfirmClicked($capture, v);
                return;

            default:
                EdittextDialogFragment.onCancelClicked($capture, v);
        }
    }
}
