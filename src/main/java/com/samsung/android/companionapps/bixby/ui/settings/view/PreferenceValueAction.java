/*
 * Ties one preference to a value callback and forwards each value to one of four static update
 * handlers, chosen by an action code. Codes 0 and 1 reach the main settings fragment, and the rest
 * reach the voice style fragment.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

import androidx.preference.Preference;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class PreferenceValueAction implements Function1 {
    public final int action;
    public final Preference preference;

    public PreferenceValueAction(Preference preference, int action) {
        this.action = action;
        this.preference = preference;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each cast matches its handler: String for 0, Map for 1, Boolean for 2, and String for
        // any other code, such as 3 or a negative value. A value of the wrong kind throws
        // ClassCastException.
        switch (this.action) {
            case 0:
                return BixbySettingMainFragment.updatePreferenceSummary(this.preference, (String) obj);
            case 1:
                return BixbySettingMainFragment.updatePreferenceValues(this.preference, (Map) obj);
            case 2:
                return BixbyVoiceStyleFragment.updateVoiceStyleEnabled(this.preference, (Boolean) obj);
            default:
                return BixbyVoiceStyleFragment.updateVoiceStyleSummary(this.preference, (String) obj);
        }
    }
}
