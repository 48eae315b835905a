/*
 * Forwards button clicks from the height picker dialog to its done or cancel handler, so one
 * listener class serves both buttons according to the kind given when it is created.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.picker;

import android.content.DialogInterface;

public final class HeightPickerClickListener implements DialogInterface.OnClickListener {
    // Selects which handler of the dialog is invoked.
    public final int kind;
    public final HeightPickerDialog dialog;

    public HeightPickerClickListener(HeightPickerDialog heightPickerDialog, int kind) {
        this.kind = kind;
        this.dialog = heightPickerDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Kind 0 means done; any other value means cancel.
        switch (this.kind) {
            case 0:
                HeightPickerDialog.onDoneClicked(this.dialog, dialogInterface, which);
                return;
            default:
                HeightPickerDialog.onCancelClicked(this.dialog, dialogInterface, which);
                return;
        }
    }
}
