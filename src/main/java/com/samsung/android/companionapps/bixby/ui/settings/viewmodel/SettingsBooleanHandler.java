/*
 * Passes a Boolean to one of two callbacks on a single settings view model, chosen by kind.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import kotlin.jvm.functions.Function1;

public final class SettingsBooleanHandler implements Function1 {
    public final int kind;
    public final BixbySettingsViewModel model;

    public SettingsBooleanHandler(BixbySettingsViewModel bixbySettingsViewModel, int kind) {
        this.kind = kind;
        this.model = bixbySettingsViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Kind 0 calls onHasNewCommand and any other kind calls onQuickCommandSupported. The value
        // must be a Boolean or null, because any other type fails the cast.
        switch (this.kind) {
            case 0:
                return BixbySettingsViewModel.onHasNewCommand(this.model, (Boolean) value);
            default:
                return BixbySettingsViewModel.onQuickCommandSupported(this.model, (Boolean) value);
        }
    }
}
