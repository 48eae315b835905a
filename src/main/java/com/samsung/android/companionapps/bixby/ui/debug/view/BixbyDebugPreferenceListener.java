package com.samsung.android.companionapps.bixby.ui.debug.view;

import androidx.preference.Preference;

/**
 * One listener type for four change handlers, chosen by kind.
 */
public final class BixbyDebugPreferenceListener implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    public final int kind;
    public final BixbyDebugSettingsFragment fragment;


    public BixbyDebugPreferenceListener(BixbyDebugSettingsFragment bixbyDebugSettingsFragment, int i) {
        this.kind = i;
        this.fragment = bixbyDebugSettingsFragment;
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public boolean onPreferenceChange(Preference preference, Object obj) {
        // Kinds 0 to 2 map to the first three handlers; every other value goes to the fourth. The
        // returned boolean tells the preference whether to keep the new value.
        switch (this.kind) {
            case 0:
                return BixbyDebugSettingsFragment.onFirstPreferenceChange(this.fragment, preference, obj);
            case 1:
                return BixbyDebugSettingsFragment.onSecondPreferenceChange(this.fragment, preference, obj);
            case 2:
                return BixbyDebugSettingsFragment.onThirdPreferenceChange(this.fragment, preference, obj);
            default:
                return BixbyDebugSettingsFragment.onFourthPreferenceChange(this.fragment, preference, obj);
        }
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public boolean onPreferenceClick(Preference preference) {
        return BixbyDebugSettingsFragment.onPreferenceClicked(this.fragment, preference);
    }
}
