/*
 * Acts as a one-argument Kotlin function that unboxes a Boolean and forwards it, with the stored
 * fragment, to one of three static callbacks: agree-to-all checkbox update, SOS check state, or
 * all-items check state.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.chinadelta;

public final class ChinaSecondaryFunctionBooleanFunction implements kotlin.jvm.functions.Function1 {
    // Selects which fragment callback this shared function calls.
    public final int mode;
    public final SetupWizardChinaSecondaryFunctionFragment fragment;

    public ChinaSecondaryFunctionBooleanFunction(SetupWizardChinaSecondaryFunctionFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object) {
        int i = this.mode;
        // The argument is unboxed before the switch, so every mode needs a non-null Boolean. A
        // null throws NullPointerException and any other type throws ClassCastException.
        boolean z = ((Boolean) object).booleanValue();
        // Modes 0 and 1 are explicit, and any other value runs the all-items callback.
        switch (i) {
            case 0:
                return SetupWizardChinaSecondaryFunctionFragment.updateAgreeToAllCheckbox(this.fragment, z);
            case 1:
                return SetupWizardChinaSecondaryFunctionFragment.onSosCheckStateChanged(this.fragment, z);
            default:
                return SetupWizardChinaSecondaryFunctionFragment.onAllItemsCheckStateChanged(this.fragment, z);
        }
    }
}
