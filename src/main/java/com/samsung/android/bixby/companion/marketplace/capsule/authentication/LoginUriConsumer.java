/*
 * Consumer with two paths. For kind 0, it passes a login Uri with the captured use case and a
 * CompletableEmitter to the session-finished handler. For any other kind, it treats the use case
 * as its subclass, the target as an Activity and the input as a Pair for the auth result handler.
 */
package com.samsung.android.bixby.companion.marketplace.capsule.authentication;

import android.app.Activity;
import android.net.Uri;
import android.util.Pair;

import io.reactivex.CompletableEmitter;
import io.reactivex.functions.Consumer;

public final class LoginUriConsumer implements Consumer {
    public final int kind;

    public LoginUriConsumer(NormalLoginUseCase arg0, java.lang.Object arg1,int kind) {
        this.kind = kind;
        this.useCase = arg0;
        this.target = arg1;
    }

    /**
     * The required type depends on kind: a CompletableEmitter for kind 0 and an Activity
     * otherwise.
     */
    public final java.lang.Object target;
    public final NormalLoginUseCase useCase;

    @Override
    public final void accept(java.lang.Object p0) {
        switch(this.kind) {
            case 0:{
                NormalLoginUseCase.onLogInSessionFinished(
                    this.useCase,
                    (CompletableEmitter)this.target,
                    (Uri)p0);
                break;
            }
            // The downcast throws ClassCastException unless the captured use case is that
            // subclass.
            default:{
                SpotifyNormalLoginUseCase.handleAuthResult(
                    (SpotifyNormalLoginUseCase) this.useCase,
                    (Activity)this.target,
                    (Pair)p0);                
            }
        }              
    }
}
