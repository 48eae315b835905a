/*
 * Function1 that forwards its argument, with a captured helper and Activity, to one of three
 * AuthenticationHelper static handlers chosen by the kind set at construction. Kind 0 treats the
 * input as a Throwable, kind 1 as an AuthResult, and every other kind as an EnabledCapsuleState.
 */
package com.samsung.android.bixby.companion.marketplace.capsule.authentication;

import android.app.Activity;

import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.EnabledCapsuleState;

import kotlin.jvm.functions.Function1;

public final class AuthStateMapper implements Function1 {
    public final int kind;

    public AuthStateMapper(AuthenticationHelper arg0, Activity arg1,int kind) {
        this.kind = kind;
        this.helper = arg0;
        this.activity = arg1;
    }

    public final AuthenticationHelper helper;
    /**
     * Held as a strong reference for the mapper's lifetime, so a mapper kept longer than the
     * Activity keeps that Activity reachable.
     */
    public final Activity activity;

    @Override
    public final java.lang.Object invoke(java.lang.Object p0) {       
        // The cast in each branch must match the kind. For example, kind 1 given a Throwable
        // throws ClassCastException before handleAuthResult is reached.
        switch(this.kind){
            case 0: {
                return AuthenticationHelper.refreshStateOnError(
                    this.helper,
                    this.activity,
                    (Throwable)p0);                
            }
            case 1:{
                return AuthenticationHelper.handleAuthResult(
                    this.helper,
                    this.activity,
                    (AuthenticationHelper.AuthResult)p0);
            }
            default: {
                return AuthenticationHelper.handleEnableState(
                    this.helper,
                    this.activity,
                    (EnabledCapsuleState)p0);  
            }
        }       
    }
}
