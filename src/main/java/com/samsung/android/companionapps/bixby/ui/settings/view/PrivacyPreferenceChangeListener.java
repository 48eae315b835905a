/*
 * Serves as both click and change listener for preferences in BixbyPrivacyFragment, forwarding
 * each event, along with the fragment, to a static handler.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

import androidx.preference.Preference;

public final class PrivacyPreferenceChangeListener implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    public final int type;
    public final BixbyPrivacyFragment fragment;

    public PrivacyPreferenceChangeListener(BixbyPrivacyFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Type 1 routes changes to the switch handler, and every other value, including 0, goes to
        // the generic value handler. The returned boolean decides whether the preference stores
        // the new value.
        switch (this.type) {
            case 1:
                return BixbyPrivacyFragment.onSwitchChange(this.fragment, preference, newValue);
            default:
                return BixbyPrivacyFragment.onPreferenceValueChange(this.fragment, preference, newValue);
        }
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public boolean onPreferenceClick(Preference preference) {
        return BixbyPrivacyFragment.handlePreferenceClick(preference, this.fragment);
    }
}
