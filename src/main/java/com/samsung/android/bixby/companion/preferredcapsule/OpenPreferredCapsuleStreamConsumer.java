/*
 * Forwards stream events to the open-preferred-capsule use case. Mode 0 treats each value as a
 * List of capsule-category relations; any other mode treats it as a Throwable and reports an
 * update error.
 */
package com.samsung.android.bixby.companion.preferredcapsule;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class OpenPreferredCapsuleStreamConsumer implements Consumer {
    public final OpenPreferredCapsuleStreamUseCase useCase;
    public final int mode;

    public OpenPreferredCapsuleStreamConsumer(OpenPreferredCapsuleStreamUseCase useCase, int mode) {
        this.mode = mode;
        this.useCase = useCase;
    }

    @Override
    public final void accept(Object value) {
        // Both branches use the same stored use case, so two instances with different modes make
        // up the success and error handlers of one subscription.
        switch (mode) {
            case 0:
                OpenPreferredCapsuleStreamUseCase.callOnCapsuleCategoryRelationRetrieved(useCase, (List)value);
                return;
            default:
                OpenPreferredCapsuleStreamUseCase.callOnUpdateError(useCase, (Throwable)value);
                return;
        }
    }
}
