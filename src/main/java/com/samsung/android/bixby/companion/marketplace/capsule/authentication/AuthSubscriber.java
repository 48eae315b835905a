/*
 * SingleOnSubscribe that hands each subscriber's SingleEmitter, with the captured helper, to
 * AuthenticationHelper. Kind 0 takes the begin path and every other kind takes the continue path.
 */
package com.samsung.android.bixby.companion.marketplace.capsule.authentication;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class AuthSubscriber implements SingleOnSubscribe {
    public final int kind;

    public AuthSubscriber(AuthenticationHelper authenticationHelper,int kind) {
        this.kind = kind;
        this.helper = authenticationHelper;
    }

    public final AuthenticationHelper helper;

    @Override
    public final void subscribe(SingleEmitter arg0) {
        // RxJava calls subscribe once per subscription, so each subscriber gets its own emitter.
        // The return in case 0 keeps it out of the default branch.
        switch(this.kind)
        {
            case 0: {
                AuthenticationHelper.acceptBeginEmitter(this.helper, arg0);
                return;
            }
            default:{
                AuthenticationHelper.acceptContinueEmitter(this.helper, arg0);                    
            }
        }        
    }
}
