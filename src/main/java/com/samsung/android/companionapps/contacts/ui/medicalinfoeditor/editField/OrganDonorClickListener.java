/*
 * Routes clicks from an organ donor dialog to one of two static handlers on OrganDonorField,
 * chosen by the kind fixed at construction, so one class serves both index selection and
 * confirmation.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField;

import android.content.DialogInterface;

public final class OrganDonorClickListener implements DialogInterface.OnClickListener {
    // Selects which handler of the field is invoked.
    public final int kind;
    public final OrganDonorField organDonorField;

    public OrganDonorClickListener(OrganDonorField organDonorField, int kind) {
        this.kind = kind;
        this.organDonorField = organDonorField;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Kind 0 reaches the index handler; every other value, negatives included, reaches
        // confirmation, with the dialog and which passed on unchanged.
        switch (this.kind) {
            case 0:
                OrganDonorField.selectIndex(this.organDonorField, dialogInterface, which);
                return;
            default:
                OrganDonorField.confirmSelection(this.organDonorField, dialogInterface, which);
                return;
        }
    }
}
