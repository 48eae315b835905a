/*
 * Gives seven settings view models one no-argument Kotlin callback type. The kind code picks the
 * class the stored ViewModel is cast to and the accessor that runs. Six kinds read a device
 * address, and the remaining one returns a country code from the terms model.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;

public final class ViewModelInvoker implements Function0 {
    public final int kind;
    /**
     * Held as the base ViewModel type; its actual class must match the kind, or invoke() throws
     * ClassCastException.
     */
    public final ViewModel viewModel;

    public ViewModelInvoker(ViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Example: kind 3 with a BixbyPersonalizationViewModel returns that model's device
        // address. Kind 6, or any value outside 0 to 5, needs a BixbyTermsViewModel and returns
        // its country code.
        switch (this.kind) {
            case 0:
                return BixbyAboutViewModel.readDeviceAddress((BixbyAboutViewModel) this.viewModel);
            case 1:
                return BixbyLanguageOnDeviceViewModel.readDeviceAddress((BixbyLanguageOnDeviceViewModel) this.viewModel);
            case 2:
                return BixbyOnDeviceViewModel.readDeviceAddress((BixbyOnDeviceViewModel) this.viewModel);
            case 3:
                return BixbyPersonalizationViewModel.readDeviceAddress((BixbyPersonalizationViewModel) this.viewModel);
            case 4:
                return BixbyPrivacyViewModel.readDeviceAddress((BixbyPrivacyViewModel) this.viewModel);
            case 5:
                return BixbySettingsViewModel.readDeviceAddress((BixbySettingsViewModel) this.viewModel);
            default:
                return BixbyTermsViewModel.getCountryCode((BixbyTermsViewModel) this.viewModel);
        }
    }
}
