/*
 * Forwards button clicks from the date picker dialog to its done or cancel handler, so one
 * listener class serves both buttons according to the kind given when it is created.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.picker;

import android.content.DialogInterface;

public final class DatePickerClickListener implements DialogInterface.OnClickListener {
    // Selects which handler of the dialog is invoked.
    public final int kind;
    public final EditorDatePickerDialog dialog;

    public DatePickerClickListener(EditorDatePickerDialog editorDatePickerDialog, int kind) {
        this.kind = kind;
        this.dialog = editorDatePickerDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Kind 0 means done; any other value means cancel.
        switch (this.kind) {
            case 0:
                EditorDatePickerDialog.onDoneClicked(this.dialog, dialogInterface, which);
                return;
            default:
                EditorDatePickerDialog.onCancelClicked(this.dialog, dialogInterface, which);
                return;
        }
    }
}
