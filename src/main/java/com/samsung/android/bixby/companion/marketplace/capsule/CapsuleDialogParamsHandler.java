/*
 * Binds a CapsuleStateDialog and an Android Context into a Kotlin Function1, so a stream can hand
 * in one value and have it passed, with both captured objects, to one of four static
 * CapsuleStateUseCase methods. The kind given to the constructor fixes both the target method and
 * the runtime type the argument must have: DialogParams for kinds 0 and 1, and Disposable for any
 * other kind. Whatever the chosen method returns is returned unchanged.
 */
package com.samsung.android.bixby.companion.marketplace.capsule;

import android.content.Context;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;

public final class CapsuleDialogParamsHandler implements Function1 {
    // Selects which CapsuleStateUseCase callback this instance forwards to.
    public final int kind;
    public final CapsuleStateDialog dialog;
    public final Context context;

    public CapsuleDialogParamsHandler(CapsuleStateDialog dialog, Context context, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        // A mismatched argument, such as a Disposable with kind 0, fails the cast with
        // ClassCastException before any method runs. A null argument passes the cast. Any kind
        // other than 0, 1 or 2 reaches bindDialogDisposable.
        switch (kind) {
            case 0:
                {
                    Context context = this.context;
                    CapsuleStateUseCase.DialogParams params = (CapsuleStateUseCase.DialogParams) p0;
                    return CapsuleStateUseCase.showDialogWithParams(dialog, context, params);
                }
            case 1:
                {
                    Context context = this.context;
                    CapsuleStateUseCase.DialogParams params = (CapsuleStateUseCase.DialogParams) p0;
                    return CapsuleStateUseCase.applyDialogParams(dialog, context, params);
                }
            case 2:
                {
                    Context context = this.context;
                    Disposable disposable = (Disposable) p0;
                    return CapsuleStateUseCase.attachDialogDisposable(dialog, context, disposable);
                }
            default:
                {
                    Context context = this.context;
                    Disposable disposable = (Disposable) p0;
                    return CapsuleStateUseCase.bindDialogDisposable(dialog, context, disposable);
                }
        }
    }
}
