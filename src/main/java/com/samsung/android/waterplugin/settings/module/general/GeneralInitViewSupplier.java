/*
 * Supplies a no-argument Kotlin function whose result comes from one of three static handlers with
 * no captured state. Id 0 uses GeneralMainFragment and id 1 uses KeyboardSettingsFragment, and any
 * other id uses TransferWatchToNewPhoneFragment.onDialogClosed.
 */
package com.samsung.android.waterplugin.settings.module.general;

import kotlin.jvm.functions.Function0;

public final class GeneralInitViewSupplier implements Function0 {
    public final int $r8$classId;

    public GeneralInitViewSupplier(int i) {
        this.$r8$classId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The handler's return value becomes invoke's result unchanged.
        switch (this.$r8$classId) {
            case 0:
                return GeneralMainFragment.onFlowClosed();
            case 1:
                return KeyboardSettingsFragment.onFlowClosed();
            default:
                return TransferWatchToNewPhoneFragment.onDialogClosed();
        }
    }
}
