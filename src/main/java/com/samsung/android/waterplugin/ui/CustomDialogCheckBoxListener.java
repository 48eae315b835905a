package com.samsung.android.waterplugin.ui;

import android.view.View;
import android.widget.CheckBox;

/**
 * Click listener for a checkbox in the CustomDialog.
 */
public final class CustomDialogCheckBoxListener implements View.OnClickListener {

    public final CheckBox checkBox;
    /**
     * caseIndex is the identifier that is set to distinguish listener of checkbox in the CustomDialog.
     */
    public final int caseIndex;
    public final CustomDialog dialog;

    public CustomDialogCheckBoxListener(CustomDialog customDialog, CheckBox checkBox,
            int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialog = customDialog;
        this.checkBox = checkBox;
    }

    public final void onClick(View view) {
        // Each handler gets the checkbox stored at construction along with the clicked view. Index
        // 0 goes to e, 1 to p, and any other value to b.
        switch (caseIndex) {
            case 0: {
                CheckBox box = this.checkBox;
                CustomDialog.e(dialog, box, view);
                break;
            }
            case 1: {
                CheckBox box = this.checkBox;
                CustomDialog.p(dialog, box, view);
                break;
            }
            default: {
                CheckBox box = this.checkBox;
                CustomDialog.b(dialog, box, view);
                break;
            }
        }
    }
}
