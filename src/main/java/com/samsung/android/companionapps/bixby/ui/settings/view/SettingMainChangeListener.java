/*
 * Acts as both the change listener and the click listener for preferences on the main settings
 * fragment. Value changes are routed by action code to the auto-listening, lock-screen or
 * sound-feedback handler. Clicks always go to the switch click handler, whatever the code.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

import androidx.preference.Preference;

public final class SettingMainChangeListener implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    public final int action;
    public final BixbySettingMainFragment fragment;

    public SettingMainChangeListener(BixbySettingMainFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        BixbySettingMainFragment bixbySettingMainFragment = this.fragment;
        // Only 0 and 2 have their own cases, so 1 and any other code reach the sound feedback
        // handler. The boolean that comes back tells the androidx preference whether to keep the
        // new value.
        switch (this.action) {
            case 0:
                return BixbySettingMainFragment.onAutoListeningChange(bixbySettingMainFragment, preference, obj);
            case 2:
                return BixbySettingMainFragment.onLockScreenChange(bixbySettingMainFragment, preference, obj);
            default:
                return BixbySettingMainFragment.onSoundFeedbackChange(bixbySettingMainFragment, preference, obj);
        }
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        return BixbySettingMainFragment.onSwitchPreferenceClick(this.fragment, preference);
    }
}
