/*
 * Wraps a captured DialogResult as an RxJava Predicate that passes it and each incoming
 * DialogResult to one of two static CapsuleStateUseCase methods.
 */
package com.samsung.android.bixby.companion.marketplace.capsule;

import io.reactivex.functions.Predicate;

public final class DialogResultPredicate implements Predicate {
    // Selects which CapsuleStateUseCase check this instance forwards to.
    public final int kind;
    public final CapsuleStateDialog.DialogResult result;

    public DialogResultPredicate(CapsuleStateDialog.DialogResult result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object p0) {
        // The captured result is always the first argument and the tested value the second. Any
        // kind but 0 uses checkDialogResult, and its boolean is returned as the test outcome.
        switch (kind) {
            case 0:
                return CapsuleStateUseCase.testDialogResult(result, (CapsuleStateDialog.DialogResult) p0);
            default:
                return CapsuleStateUseCase.checkDialogResult(result, (CapsuleStateDialog.DialogResult) p0);
        }
    }
}
