/*
 * Adapts a captured preference and settings fragment to a one-argument function. invoke casts its
 * argument to Boolean and forwards all three to one of two static BixbySettingMainFragment methods
 * chosen by mode, returning that method's result.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

import androidx.preference.Preference;

import kotlin.jvm.functions.Function1;

public final class BixbySettingPreferenceAction implements Function1 {
    public final int mode;
    public final Preference preference;
    public final BixbySettingMainFragment fragment;

    public BixbySettingPreferenceAction(Preference preference, BixbySettingMainFragment fragment, int mode) {
        this.mode = mode;
        this.preference = preference;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object argument) {
        // A non-Boolean argument throws ClassCastException here, while null is passed on as null.
        Boolean value = (Boolean) argument;
        switch (this.mode) {
            case 0:
                return BixbySettingMainFragment.bindPreferredCapsuleClick(this.preference, this.fragment, value);
            // Any mode other than 0, such as 1 or 5, takes this branch.
            default:
                return BixbySettingMainFragment.bindUnlinkVisibility(this.preference, this.fragment, value);
        }
    }
}
