/*
 * Turns each upstream value into the next step of a clear-preferred-capsule chain. With mode 0 the
 * value must be a List and goes to callFilterCategory; any other mode expects a CapsuleCategory
 * and goes to callUpdateDefaultCapsule.
 */
package com.samsung.android.bixby.companion.preferredcapsule;

import io.reactivex.functions.Function;

import java.util.List;

public final class ClearPreferredCapsuleFunction implements Function {
    public final ClearPreferredCapsuleUseCase useCase;
    public final ClearPreferredCapsuleUseCase.RequestParams params;
    public final int mode;

    public ClearPreferredCapsuleFunction(ClearPreferredCapsuleUseCase useCase, ClearPreferredCapsuleUseCase.RequestParams params, int mode) {
        this.mode = mode;
        this.useCase = useCase;
        this.params = params;
    }

    @Override
    public final Object apply(Object value) {
        // The mode is fixed at construction, so a wrong mode makes the cast fail at runtime rather
        // than at compile time.
        switch (mode) {
            case 0:
                return ClearPreferredCapsuleUseCase.callFilterCategory(useCase, params, (List)value);
            default:
                return ClearPreferredCapsuleUseCase.callUpdateDefaultCapsule(useCase, params, (CapsuleCategory)value);
        }
    }
}
