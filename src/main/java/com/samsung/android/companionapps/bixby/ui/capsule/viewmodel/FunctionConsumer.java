/*
 * RxJava Consumer that hands each emitted value, together with its wrapped function, to a static
 * detail view model helper. The type code decides which helper is called and how the function is
 * cast.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class FunctionConsumer implements Consumer {
    public final int type;
    public final Function1 function;

    public FunctionConsumer(int type, Function1 function) {
        this.type = type;
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        // Type 0 requires the function to be a CapsuleDetailFunction. Any other type requires an
        // AuthenticationFunction, otherwise the cast throws ClassCastException.
        switch (this.type) {
            case 0:
                BixbyCapsuleDetailViewModel.acceptCapsuleResult((CapsuleDetailFunction) this.function, value);
                return;
            default:
                BixbyCapsuleDetailViewModel.acceptAuthenticationState((AuthenticationFunction) this.function, value);
                return;
        }
    }
}
