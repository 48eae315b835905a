/*
 * Routes a click to one of four static handlers spread over the China terms model, the general
 * terms model and a custom dialog class. Each handler gets the checkbox stored at construction
 * together with the clicked view.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.chinadelta;

import com.samsung.android.companionservice.oobe.steps.tnc.model.TncModel;

public final class CheckBoxClickListener implements android.view.View.OnClickListener {
    // Selects which handler this shared listener calls.
    public final int mode;
    /**
     * The checkbox is captured once, and every click passes this same instance to the handler,
     * whichever view was clicked.
     */
    public final android.widget.CheckBox checkBox;

    public CheckBoxClickListener(android.widget.CheckBox checkBox, int mode) {
        this.mode = mode;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Modes 0 to 2 each name their own handler, while 3 and any value outside 0 to 2 reach the
        // dialog handler.
        switch (this.mode) {
            case 0:
                TncModelChina.onChinaAgreeCheckClick(this.checkBox, view);
                return;
            case 1:
                TncModelChina.onChinaOptionalCheckClick(this.checkBox, view);
                return;
            case 2:
                TncModel.onAgreeAllLayoutClick(this.checkBox, view);
                return;
            default:
                com.samsung.android.waterplugin.ui.CustomDialog.onDialogCheckClick(this.checkBox, view);
                return;
        }
    }
}
