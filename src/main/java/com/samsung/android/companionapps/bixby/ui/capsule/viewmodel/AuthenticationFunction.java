/*
 * Adapts a Kotlin one-argument function to the detail view model. Each authentication state it
 * receives is forwarded, with the stored view model and activity, to onAuthenticationStateChanged,
 * and that handler's result is returned.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

import android.app.Activity;

import com.samsung.android.bixby.companion.marketplace.capsule.authentication.AuthenticationState;

import kotlin.jvm.functions.Function1;

// receives authentication result
public final class AuthenticationFunction implements Function1 {
    public final BixbyCapsuleDetailViewModel viewModel;
    public final Activity activity;

    public AuthenticationFunction(BixbyCapsuleDetailViewModel viewModel, Activity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        // The cast throws ClassCastException if the value passed in is not an AuthenticationState.
        return BixbyCapsuleDetailViewModel.onAuthenticationStateChanged(this.viewModel, this.activity, (AuthenticationState) value);
    }
}
