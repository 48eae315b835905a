/*
 * Supplies spoken text for a number picker value by handing it, with the stored labels array, to
 * the date dialog's formatter for kind 0 and to the weight dialog's unit label for any other kind.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.picker;

import androidx.picker.widget.SeslNumberPicker;

public final class PickerTalkbackFormatter implements SeslNumberPicker.CustomTalkbackFormatter {
    // Selects which dialog formats the value.
    public final int kind;
    public final String[] labels;

    public PickerTalkbackFormatter(String[] strArr, int kind) {
        this.kind = kind;
        this.labels = strArr;
    }

    @Override
    public final String format(int value) {
        switch (this.kind) {
            case 0:
                return EditorDatePickerDialog.getDisplayedValue(value, this.labels);
            default:
                return WeightPickerDialog.getUnitLabel(value, this.labels);
        }
    }
}
