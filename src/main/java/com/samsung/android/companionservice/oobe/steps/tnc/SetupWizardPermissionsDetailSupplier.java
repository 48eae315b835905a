/*
 * Acts as a zero-argument Kotlin function that calls one of two static methods on the permissions
 * detail fragment, the granted-span or the denied-span settings launcher, and returns its result
 * as a plain Object.
 */
package com.samsung.android.companionservice.oobe.steps.tnc;

public final class SetupWizardPermissionsDetailSupplier implements kotlin.jvm.functions.Function0 {
    // Selects which fragment method this shared supplier calls.
    public final int mode;
    public final SetupWizardPermissionsDetailFragment fragment;

    public SetupWizardPermissionsDetailSupplier(SetupWizardPermissionsDetailFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Mode 0 picks the granted-span call, and every other value picks the denied-span call, so
        // modes 1, 2 and -1 all behave alike.
        switch (this.mode) {
            case 0:
                return SetupWizardPermissionsDetailFragment.launchSettingsOnGrantedSpan(this.fragment);
            default:
                return SetupWizardPermissionsDetailFragment.launchSettingsOnDeniedSpan(this.fragment);
        }
    }
}
