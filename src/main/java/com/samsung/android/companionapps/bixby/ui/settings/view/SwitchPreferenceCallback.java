/*
 * Applies a Boolean callback value to a SwitchPreferenceCompat captured at construction, using the
 * update helper of one of three settings fragments.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

import androidx.preference.SwitchPreferenceCompat;

import kotlin.jvm.functions.Function1;

public final class SwitchPreferenceCallback implements Function1 {
    public final int type;
    public final SwitchPreferenceCompat switchPreference;

    public SwitchPreferenceCallback(SwitchPreferenceCompat switchPreference, int type) {
        this.type = type;
        this.switchPreference = switchPreference;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Type 0 uses the feedback helper and type 1 the personalization helper; any other value
        // uses the main settings helper.
        switch (this.type) {
            case 0:
                return BixbyFeedbackFragment.updateSwitch(this.switchPreference, (Boolean) obj);
            case 1:
                return BixbyPersonalizationFragment.updateSwitch(this.switchPreference, (Boolean) obj);
            default:
                return BixbySettingMainFragment.updateSwitch(this.switchPreference, (Boolean) obj);
        }
    }
}
