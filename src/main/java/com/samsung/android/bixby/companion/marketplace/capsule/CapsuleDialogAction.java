/*
 * Wraps a CapsuleStateDialog as an RxJava Action whose run forwards it to one of two static
 * CapsuleStateUseCase methods, chosen by kind.
 */
package com.samsung.android.bixby.companion.marketplace.capsule;

import io.reactivex.functions.Action;

public final class CapsuleDialogAction implements Action {
    // Selects which CapsuleStateUseCase action this instance forwards to.
    public final int kind;
    public final CapsuleStateDialog dialog;

    public CapsuleDialogAction(CapsuleStateDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        // Only 0 calls completeDialog; any other value, such as 1 or -1, calls finishDialog.
        switch (kind) {
            case 0:
                CapsuleStateUseCase.completeDialog(dialog);
                return;
            default:
                CapsuleStateUseCase.finishDialog(dialog);
                return;
        }
    }
}
