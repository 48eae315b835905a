/*
 * Action that completes a captured CompletableEmitter through AccountLinkUseCase for kind 0, or
 * through NormalLoginUseCase for any other kind.
 */
package com.samsung.android.bixby.companion.marketplace.capsule.authentication;

import io.reactivex.CompletableEmitter;
import io.reactivex.functions.Action;

public final class CompletableLoginAction implements Action {
    public final int kind;

    public CompletableLoginAction(CompletableEmitter arg0, int arg1) {
        this.kind = arg1;
        this.emitter = arg0;
    }

    public final CompletableEmitter emitter;

    @Override
    public final void run() {
        // The emitter is fixed at construction, so running the action twice reaches the same
        // emitter both times.
        switch(this.kind) {
            case 0: {
                AccountLinkUseCase.notifyCompletion2(this.emitter);
                return;
            }
            default: {
                NormalLoginUseCase.completeEmitter(this.emitter);
            }
        }
    }
}
