/*
 * Captures a CapsuleStateUseCase, an Android Context and a CapsuleStateDialog, so a single Kotlin
 * Function1 can feed a stream value into one of three static CapsuleStateUseCase methods along
 * with all three captured objects. The argument's expected type depends on kind: a List for 0, a
 * Boolean for 1, and a DialogResult for any other kind. Callers build it either with an explicit
 * kind or through the three-argument constructor, which always sets kind 1.
 */
package com.samsung.android.bixby.companion.marketplace.capsule;

import android.content.Context;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CapsuleStateInvoker implements Function1 {
    // Selects which CapsuleStateUseCase callback this instance forwards to.
    public final int kind;
    public final CapsuleStateUseCase useCase;
    public final Context context;
    public final CapsuleStateDialog dialog;

    public CapsuleStateInvoker(CapsuleStateUseCase useCase, Context context, CapsuleStateDialog dialog, int kind) {
        this.kind = kind;
        this.useCase = useCase;
        this.context = context;
        this.dialog = dialog;
    }

    /**
     * Here dialog comes before context, unlike in the four-argument form. This overload takes no
     * kind and is fixed to the handleEnableResult branch.
     */
    public CapsuleStateInvoker(CapsuleStateUseCase useCase, CapsuleStateDialog dialog, Context context) {
        kind = 1;
        this.useCase = useCase;
        this.dialog = dialog;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0:
                {
                    CapsuleStateDialog dialog = this.dialog;
                    List list = (List) p0;
                    return CapsuleStateUseCase.handleCapsuleList(this.useCase, context, dialog, list);
                }
            case 1:
                {
                    Context context = this.context;
                    Boolean value = (Boolean) p0;
                    return CapsuleStateUseCase.handleEnableResult(this.useCase, this.dialog, context, value);
                }
            default:
                {
                    CapsuleStateDialog dialog = this.dialog;
                    CapsuleStateDialog.DialogResult result = (CapsuleStateDialog.DialogResult) p0;
                    return CapsuleStateUseCase.disableAndNotify(this.useCase, context, dialog, result);
                }
        }
    }
}
