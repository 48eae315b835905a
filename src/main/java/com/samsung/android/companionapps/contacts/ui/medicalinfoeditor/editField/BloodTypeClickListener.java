/*
 * Routes clicks from a blood type dialog to one of two static handlers on BloodTypeField, chosen
 * by the kind fixed at construction, so one class serves both the choice list and the confirming
 * action.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField;

import android.content.DialogInterface;

public final class BloodTypeClickListener implements DialogInterface.OnClickListener {
    // Selects which handler of the field is invoked.
    public final int kind;
    public final BloodTypeField bloodTypeField;

    public BloodTypeClickListener(BloodTypeField bloodTypeField, int kind) {
        this.kind = kind;
        this.bloodTypeField = bloodTypeField;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Kind 0 reaches the choice handler; every other value, negatives included, reaches
        // confirmation, with the dialog and which passed on unchanged.
        switch (this.kind) {
            case 0:
                BloodTypeField.onChoiceSelected(this.bloodTypeField, dialogInterface, which);
                return;
            default:
                BloodTypeField.confirmSelection(this.bloodTypeField, dialogInterface, which);
                return;
        }
    }
}
