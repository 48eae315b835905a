/*
 * Adapts a stored Kotlin function into an RxJava Function so it can run inside a stream operator.
 * apply passes each value, together with the function, to a view model's invokeFunction helper.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ResultTransformer implements Function {
    public final int kind;
    public final Function1 function;

    public ResultTransformer(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object value) {
        // Kind 1 requires a ViewModelArgInvoker; every other kind requires a ResultMapper. Kind 2
        // and the default path call the same privacy helper with the same cast, so they behave
        // alike.
        switch (this.kind) {
            case 0:
                return BixbySettingsViewModel.invokeFunction((ResultMapper) this.function, value);
            case 1:
                return BixbyLinkAccountViewmodel.invokeFunction((ViewModelArgInvoker) this.function, value);
            case 2:
                return BixbyPrivacyViewModel.invokeFunction((ResultMapper) this.function, value);
            default:
                return BixbyPrivacyViewModel.invokeFunction((ResultMapper) this.function, value);
        }
    }
}
