/*
 * Function0 wrapper that holds another Function0 and, when invoked, passes it to a static callback
 * helper chosen by kind, returning that helper's result unchanged.
 */
package com.samsung.android.companionservice.oobe.steps.find;

import com.samsung.android.waterplugin.aboutgalaxywearable.utils.AboutGalaxyWearableUtilities;

import kotlin.jvm.functions.Function0;

public final class FindDelegateSupplier implements Function0 {
    public final int kind;
    public final Function0 supplier;

    public FindDelegateSupplier(Function0 supplier, int kind) {
        this.kind = kind;
        this.supplier = supplier;
    }


    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FindSetupFragment.invokeLearnMoreCallback(this.supplier);
            case 1:
                return FindSetupFragment.invokeUseOfLocationCallback(this.supplier);
            // Not a Find step handler: any kind besides 0 and 1 goes to the About Galaxy Wearable
            // settings callback.
            default:
                return AboutGalaxyWearableUtilities.invokeSettingsCallback(this.supplier);
        }
    }
}
