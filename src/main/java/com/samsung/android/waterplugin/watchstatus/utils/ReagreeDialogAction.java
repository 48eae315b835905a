/*
 * Wraps one ReagreeDialog callback as a Kotlin no-argument function. The dialog and an action id
 * are fixed at construction, and invoke passes that dialog to the matching static runAction method
 * and returns its result. Ids 0 to 8 map to runAction0 to runAction8, and any other id, negative
 * ones included, goes to runDefaultAction.
 */
package com.samsung.android.waterplugin.watchstatus.utils;

import kotlin.jvm.functions.Function0;

public final class ReagreeDialogAction implements Function0 {
    public final int actionId;
    public final ReagreeDialog dialog;

    public ReagreeDialogAction(ReagreeDialog dialog, int actionId) {
        this.actionId = actionId;
        this.dialog = dialog;
    }

    // Runs the ReagreeDialog callback selected by the id given at construction.
    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                return ReagreeDialog.runAction0(this.dialog);
            case 1:
                return ReagreeDialog.runAction1(this.dialog);
            case 2:
                return ReagreeDialog.runAction2(this.dialog);
            case 3:
                return ReagreeDialog.runAction3(this.dialog);
            case 4:
                return ReagreeDialog.runAction4(this.dialog);
            case 5:
                return ReagreeDialog.runAction5(this.dialog);
            case 6:
                return ReagreeDialog.runAction6(this.dialog);
            case 7:
                return ReagreeDialog.runAction7(this.dialog);
            case 8:
                return ReagreeDialog.runAction8(this.dialog);
            default:
                return ReagreeDialog.runDefaultAction(this.dialog);
        }
    }
}
