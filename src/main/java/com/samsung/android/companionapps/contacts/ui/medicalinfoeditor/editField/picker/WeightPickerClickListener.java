/*
 * Forwards button clicks from the weight picker dialog to its done or cancel handler, so one
 * listener class serves both buttons according to the kind given when it is created.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.picker;

import android.content.DialogInterface;

public final class WeightPickerClickListener implements DialogInterface.OnClickListener {
    // Selects which handler of the dialog is invoked.
    public final int kind;
    public final WeightPickerDialog dialog;

    public WeightPickerClickListener(WeightPickerDialog weightPickerDialog, int kind) {
        this.kind = kind;
        this.dialog = weightPickerDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Kind 0 means done; any other value means cancel.
        switch (this.kind) {
            case 0:
                WeightPickerDialog.onDoneClicked(this.dialog, dialogInterface, which);
                return;
            default:
                WeightPickerDialog.onCancelClicked(this.dialog, dialogInterface, which);
                return;
        }
    }
}
