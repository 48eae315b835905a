/*
 * Turns a CapsuleStateUseCase into a Kotlin Function1 that takes a CapsuleStateDialog.DialogResult
 * and returns whatever one of three static handlers gives back for that use case and result.
 */
package com.samsung.android.bixby.companion.marketplace.capsule;

import kotlin.jvm.functions.Function1;

public final class CapsuleDialogResultHandler implements Function1 {
    // Selects which CapsuleStateUseCase callback this instance forwards to.
    public final int kind;
    public final CapsuleStateUseCase useCase;

    public CapsuleDialogResultHandler(CapsuleStateUseCase useCase, int kind) {
        this.kind = kind;
        this.useCase = useCase;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        // Kinds 0 and 1 each pick their own handler; any other value, including a negative one,
        // goes to processDialogResult.
        switch (kind) {
            case 0:
                return CapsuleStateUseCase.handleDialogResult(useCase, (CapsuleStateDialog.DialogResult) p0);
            case 1:
                return CapsuleStateUseCase.applyDialogResult(useCase, (CapsuleStateDialog.DialogResult) p0);
            default:
                return CapsuleStateUseCase.processDialogResult(useCase, (CapsuleStateDialog.DialogResult) p0);
        }
    }
}
