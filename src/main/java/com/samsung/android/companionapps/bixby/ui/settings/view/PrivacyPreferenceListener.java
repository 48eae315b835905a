/*
 * Links a fixed Preference captured at construction to click and change events on another
 * preference, passing both preferences to BixbyPrivacyFragment handlers.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

import androidx.preference.Preference;

public final class PrivacyPreferenceListener implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    public final BixbyPrivacyFragment fragment;
    /**
     * The captured preference, which is distinct from the preference the event comes from; that
     * one arrives as the callback parameter.
     */
    public final Preference preference;

    public PrivacyPreferenceListener(BixbyPrivacyFragment bixbyPrivacyFragment, Preference preference) {
        this.fragment = bixbyPrivacyFragment;
        this.preference = preference;
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The fragment handler's return value decides whether the changed preference keeps its new
        // value.
        return BixbyPrivacyFragment.onLinkedPreferenceChange(this.fragment, this.preference, preference, newValue);
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public boolean onPreferenceClick(Preference preference) {
        return BixbyPrivacyFragment.onLinkedPreferenceClick(this.fragment, this.preference, preference);
    }
}
