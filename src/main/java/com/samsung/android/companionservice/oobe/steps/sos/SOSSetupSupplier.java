/*
 * Acts as a zero-argument Kotlin function that returns a value from the SOS fragment. Mode 0 asks
 * the delegate for content, and any other mode gets the X2 binding.
 */
package com.samsung.android.companionservice.oobe.steps.sos;

public final class SOSSetupSupplier implements kotlin.jvm.functions.Function0 {
    // Selects which fragment accessor this shared supplier calls.
    public final int mode;
    public final SOSSetupFragment fragment;

    public SOSSetupSupplier(SOSSetupFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return SOSSetupFragment.getContentFromDelegate(this.fragment);
            default:
                return SOSSetupFragment.getContentX2Binding(this.fragment);
        }
    }
}
