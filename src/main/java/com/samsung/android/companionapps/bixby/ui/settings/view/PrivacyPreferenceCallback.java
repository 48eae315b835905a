/*
 * Applies a Boolean callback value to a Preference owned by BixbyPrivacyFragment, updating either
 * its state or its visibility through the fragment's static helpers.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

import androidx.preference.Preference;

import kotlin.jvm.functions.Function1;

public final class PrivacyPreferenceCallback implements Function1 {
    public final int type;
    public final Preference preference;
    public final BixbyPrivacyFragment fragment;

    /**
     * Preference-first argument order fixes type 1, the visibility update.
     */
    public PrivacyPreferenceCallback(Preference preference, BixbyPrivacyFragment fragment) {
        this.type = 1;
        this.preference = preference;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.type) {
            case 0:
                return BixbyPrivacyFragment.updatePreferenceState(this.preference, this.fragment, (Boolean) argument);
            default:
                return BixbyPrivacyFragment.updatePreferenceVisibility(this.preference, this.fragment, (Boolean) argument);
        }
    }

    /**
     * Fragment-first argument order fixes type 0, the state update. Swapping the arguments at a
     * call site switches the behaviour without any compile error.
     */
    public PrivacyPreferenceCallback(BixbyPrivacyFragment fragment, Preference preference) {
        this.type = 0;
        this.fragment = fragment;
        this.preference = preference;
    }
}
