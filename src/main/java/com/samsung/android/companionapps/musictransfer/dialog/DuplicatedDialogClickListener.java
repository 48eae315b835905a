/*
 * Lets one OnClickListener class serve both buttons of a DuplicatedDialogFragment dialog: selector
 * 0 sends the click to the replace handler and any other value to the cancel handler, with the
 * fragment, dialog and button index passed unchanged.
 */
package com.samsung.android.companionapps.musictransfer.dialog;

import android.content.DialogInterface;

// Button click listener for DuplicatedDialogFragment; $value selects the handler.
public final class DuplicatedDialogClickListener implements DialogInterface.OnClickListener {
    public final int $value;
    public final DuplicatedDialogFragment $capture;

    public DuplicatedDialogClickListener(DuplicatedDialogFragment capture, int value) {
        $value = value;
        $capture = capture;
    }

    @Override
    public void onClick(DialogInterface d, int i) {
        switch ($value) {
            case 0:
                DuplicatedDialogFragment.onReplaceClick($capture, d, i);
                return;

            default:
                DuplicatedDialogFragment.onCancelClick($capture, d, i);
        }
    }
}
