/*
 * Adapts one fragment to a Kotlin one-argument callback. Each incoming value is cast to the type
 * the chosen handler expects, and that handler's result is returned.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.view;

import com.samsung.android.bixby.companion.marketplace.capsule.Capsule;
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.AuthenticationState;

import kotlin.jvm.functions.Function1;

/* Shared observer callback; caseId selects capsule or authentication state handling. */
public final class DetailResultCallback implements Function1 {
    public final int caseId;
    public final BixbyCapsuleDetailFragment fragment;

    public DetailResultCallback(BixbyCapsuleDetailFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.caseId) {
            // Case 0 treats the argument as a Capsule; a value of another type throws
            // ClassCastException.
            case 0:
                return BixbyCapsuleDetailFragment.onCapsuleChanged(this.fragment, (Capsule) argument);
            // Every other caseId is treated as an authentication state update.
            default:
                return BixbyCapsuleDetailFragment.onLoginStateChanged(this.fragment, (AuthenticationState) argument);
        }
    }
}
