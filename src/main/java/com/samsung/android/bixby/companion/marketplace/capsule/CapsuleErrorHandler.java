/*
 * Binds a CapsuleStateDialog into a Kotlin Function1 that receives a Throwable and passes both to
 * one of two static CapsuleStateUseCase error methods, returning that method's result.
 */
package com.samsung.android.bixby.companion.marketplace.capsule;

import kotlin.jvm.functions.Function1;

public final class CapsuleErrorHandler implements Function1 {
    // Selects which CapsuleStateUseCase error callback this instance forwards to.
    public final int kind;
    public final CapsuleStateDialog dialog;

    public CapsuleErrorHandler(CapsuleStateDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        // Only kind 0 reaches handleDialogError; every other value calls onDialogError.
        switch (kind) {
            case 0:
                return CapsuleStateUseCase.handleDialogError(dialog, (Throwable) p0);
            default:
                return CapsuleStateUseCase.onDialogError(dialog, (Throwable) p0);
        }
    }
}
