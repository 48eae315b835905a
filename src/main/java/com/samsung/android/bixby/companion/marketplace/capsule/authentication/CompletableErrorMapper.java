/*
 * Function1 that takes a Throwable and passes it, with the captured CompletableEmitter, to the
 * account-linking error handler for kind 0. Any other kind goes to the normal-login error handler,
 * and the handler's result is returned.
 */
package com.samsung.android.bixby.companion.marketplace.capsule.authentication;

import io.reactivex.CompletableEmitter;

import kotlin.jvm.functions.Function1;

public final class CompletableErrorMapper implements Function1 {
    public final int kind;

    public CompletableErrorMapper(CompletableEmitter arg0, int arg1) {
        this.kind = arg1;
        this.emitter = arg0;
    }

    public final CompletableEmitter emitter;

    @Override
    public final java.lang.Object invoke(java.lang.Object p0) {
        // The argument must be a Throwable; any other type throws ClassCastException.
        switch (this.kind) {
            case 0:{
                return AccountLinkUseCase.onCompletionError(this.emitter, (Throwable)p0);
            }
            default:{
                return NormalLoginUseCase.notifyLogInError(this.emitter, (Throwable)p0);
            }            
        }
    }
}
