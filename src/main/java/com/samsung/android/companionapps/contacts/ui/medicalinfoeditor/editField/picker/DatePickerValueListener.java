/*
 * Bridges number picker callbacks of the date dialog to static handlers on EditorDatePickerDialog.
 * The kind chosen at construction tells which column's value handler receives changes, while
 * edit-text mode changes share one handler.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.picker;

import androidx.picker.widget.SeslNumberPicker;

public final class DatePickerValueListener implements SeslNumberPicker.OnEditTextModeChangedListener, SeslNumberPicker.OnValueChangeListener {
    // Selects which value-change handler of the dialog is invoked.
    public final int kind;
    public final EditorDatePickerDialog dialog;

    public DatePickerValueListener(EditorDatePickerDialog editorDatePickerDialog, int kind) {
        this.kind = kind;
        this.dialog = editorDatePickerDialog;
    }

    @Override
    public void onEditTextModeChanged(SeslNumberPicker seslNumberPicker, boolean editTextModeEnabled) {
        // Kind is not consulted here, so every instance reports mode changes to the same handler,
        // whichever column raised them.
        EditorDatePickerDialog.onEditTextModeChanged(this.dialog, seslNumberPicker, editTextModeEnabled);
    }

    @Override
    public void onValueChange(SeslNumberPicker seslNumberPicker, int baseADRC, int finalADRC) {
        // Kind 1 is the day column and 2 the month column; 0 and any other value fall to the year
        // handler. Both integer arguments reach the handler unchanged.
        switch (this.kind) {
            case 1:
                EditorDatePickerDialog.onDayValueChanged(this.dialog, seslNumberPicker, baseADRC, finalADRC);
                return;
            case 2:
                EditorDatePickerDialog.onMonthValueChanged(this.dialog, seslNumberPicker, baseADRC, finalADRC);
                return;
            default:
                EditorDatePickerDialog.onYearValueChanged(this.dialog, seslNumberPicker, baseADRC, finalADRC);
                return;
        }
    }
}
