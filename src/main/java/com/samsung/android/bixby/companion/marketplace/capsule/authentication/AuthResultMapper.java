/*
 * Function1 whose behaviour is chosen by the kind code fixed at construction. It routes the
 * argument, together with the captured helper, to one of three static AuthenticationHelper
 * callbacks and returns that callback's result. Kind 1 expects an AuthenticationState, and every
 * other kind expects a Throwable.
 */
package com.samsung.android.bixby.companion.marketplace.capsule.authentication;

import kotlin.jvm.functions.Function1;

public final class AuthResultMapper implements Function1 {
    public final int kind;

    public AuthResultMapper(AuthenticationHelper arg0,int kind) {
        this.kind = kind;
        this.helper = arg0;
    }

    public final AuthenticationHelper helper;

    @Override
    public final java.lang.Object invoke(java.lang.Object p0) {
        // Any kind other than 0 or 1, negatives included, takes the default branch. An argument of
        // the wrong type for the chosen kind fails with ClassCastException before the helper runs.
        switch(this.kind){
            case 0:{
                return AuthenticationHelper.notifyLogInFailure(this.helper,(Throwable)p0);
            }
            case 1:{
                return AuthenticationHelper.applyLoginState(this.helper,(AuthenticationState)p0);
            }
            default:{
                return AuthenticationHelper.returnToPrevStateOnError(this.helper,(Throwable)p0);
            }
        }            
    }
}
