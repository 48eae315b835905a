/*
 * Routes preference changes and clicks on the debug settings screen to static handlers on
 * BixbyDebugSettingsFragment, with kind choosing the change handler. Each handler's boolean result
 * is returned unchanged to the preference framework.
 */
package com.samsung.android.companionapps.bixby.ui.debug.view;

import androidx.preference.Preference;

public final class BixbyDebugPreferenceListener implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    public final int kind;
    public final BixbyDebugSettingsFragment fragment;


    public BixbyDebugPreferenceListener(BixbyDebugSettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Kinds 0, 1 and 2 each have their own handler. Any other value, such as 3 or -1, falls
        // through to onFourthPreferenceChange.
        switch (this.kind) {
            case 0:
                return BixbyDebugSettingsFragment.onFirstPreferenceChange(this.fragment, preference, newValue);
            case 1:
                return BixbyDebugSettingsFragment.onSecondPreferenceChange(this.fragment, preference, newValue);
            case 2:
                return BixbyDebugSettingsFragment.onThirdPreferenceChange(this.fragment, preference, newValue);
            default:
                return BixbyDebugSettingsFragment.onFourthPreferenceChange(this.fragment, preference, newValue);
        }
    }

    /**
     * Clicks ignore kind and always go to onPreferenceClicked.
     */
    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public boolean onPreferenceClick(Preference preference) {
        return BixbyDebugSettingsFragment.onPreferenceClicked(this.fragment, preference);
    }
}
