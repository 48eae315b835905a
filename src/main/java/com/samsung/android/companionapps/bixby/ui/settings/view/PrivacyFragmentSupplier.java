/*
 * Supplies one of two view models for BixbyPrivacyFragment on demand, either the fragment's own or
 * the activity-scoped one, as picked by the type code.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

import kotlin.jvm.functions.Function0;

public final class PrivacyFragmentSupplier implements Function0 {
    public final int type;
    public final BixbyPrivacyFragment fragment;

    public PrivacyFragmentSupplier(BixbyPrivacyFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.type;
        BixbyPrivacyFragment bixbyPrivacyFragment = this.fragment;
        // Type 0 gives the fragment-scoped model, and every other value gives the activity-scoped
        // one.
        switch (i) {
            case 0:
                return BixbyPrivacyFragment.provideViewModel(bixbyPrivacyFragment);
            default:
                return BixbyPrivacyFragment.provideActivityViewModel(bixbyPrivacyFragment);
        }
    }
}
