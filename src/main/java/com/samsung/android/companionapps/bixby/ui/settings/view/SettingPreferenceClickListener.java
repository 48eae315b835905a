/*
 * Click listener for entries on the main settings screen. It forwards each click, along with a
 * stored preference and the fragment, to one of seven static handlers selected by an action code.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

import androidx.preference.Preference;

public final class SettingPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final int action;
    public final Preference preference;
    public final BixbySettingMainFragment fragment;

    /**
     * The stored preference can differ from the one later clicked, and the handler receives both.
     */
    public SettingPreferenceClickListener(Preference preference, BixbySettingMainFragment bixbySettingMainFragment, int i) {
        this.action = i;
        this.preference = preference;
        this.fragment = bixbySettingMainFragment;
    }

    /**
     * Shortcut constructor that fixes the code at 1, so clicks reach the voice response handler.
     */
    public SettingPreferenceClickListener(BixbySettingMainFragment bixbySettingMainFragment, Preference preference) {
        this.action = 1;
        this.fragment = bixbySettingMainFragment;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Codes 0 to 5 map to language, voice response, voice wake-up, capsule privacy, about and
        // feedback. Code 6 and any other value, negatives included, go to the reset handler.
        switch (this.action) {
            case 0:
                return BixbySettingMainFragment.onLanguageClick(this.preference, this.fragment, preference);
            case 1:
                return BixbySettingMainFragment.onVoiceResponseClick(this.preference, this.fragment, preference);
            case 2:
                return BixbySettingMainFragment.onVoiceWakeUpClick(this.preference, this.fragment, preference);
            case 3:
                return BixbySettingMainFragment.onCapsulePrivacyClick(this.preference, this.fragment, preference);
            case 4:
                return BixbySettingMainFragment.onAboutClick(this.preference, this.fragment, preference);
            case 5:
                return BixbySettingMainFragment.onFeedbackClick(this.preference, this.fragment, preference);
            default:
                return BixbySettingMainFragment.onResetClick(this.preference, this.fragment, preference);
        }
    }
}
