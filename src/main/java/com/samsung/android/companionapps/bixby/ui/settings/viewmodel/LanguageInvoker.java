/*
 * Wraps the language view model as a no-argument Kotlin function. The function returns either the
 * model's device address or the result of getLanguageListOf, chosen by the kind set at
 * construction.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import kotlin.jvm.functions.Function0;

public final class LanguageInvoker implements Function0 {
    public final int kind;
    public final BixbyLanguageViewModel model;

    public LanguageInvoker(BixbyLanguageViewModel bixbyLanguageViewModel, int kind) {
        this.kind = kind;
        this.model = bixbyLanguageViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only kind 0 reads the device address; any other value calls getLanguageListOf on the
        // same model.
        switch (this.kind) {
            case 0:
                return BixbyLanguageViewModel.readDeviceAddress(this.model);
            default:
                return BixbyLanguageViewModel.getLanguageListOf(this.model);
        }
    }
}
