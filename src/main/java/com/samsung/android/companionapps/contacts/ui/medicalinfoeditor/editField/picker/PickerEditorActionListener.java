/*
 * Handles keyboard editor actions from the decimal field of the height or weight picker, passing
 * the captured edit text and the action details to that dialog's handler and returning its result
 * as the consumed flag.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.picker;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public final class PickerEditorActionListener implements TextView.OnEditorActionListener {
    // Selects which dialog type handles the editor action.
    public final int kind;
    public final AlertDialog dialog;
    public final EditText text;

    public PickerEditorActionListener(AlertDialog alertDialog, EditText editText, int kind) {
        this.kind = kind;
        this.dialog = alertDialog;
        this.text = editText;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The stored AlertDialog is cast by kind: 0 must hold a HeightPickerDialog and any other
        // kind a WeightPickerDialog, or a ClassCastException is raised when an action arrives.
        switch (this.kind) {
            case 0:
                EditText editText = this.text;
                return HeightPickerDialog.onDecimalEditorAction((HeightPickerDialog) this.dialog, editText, textView, actionId, keyEvent);
            default:
                EditText editText2 = this.text;
                return WeightPickerDialog.onDecimalEditorAction((WeightPickerDialog) this.dialog, editText2, textView, actionId, keyEvent);
        }
    }
}
