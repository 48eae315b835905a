/*
 * Adapts preference click and change callbacks to SettingPresenter's static forward methods,
 * holding the presenter and context given at construction. The action code chooses the click
 * target: 0 goes to download-and-install, and any other value goes to the auto-update click
 * handler. Change events go to the auto-update change handler whatever the action code is.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.setting;

import android.content.Context;

import androidx.preference.Preference;

public final class SettingPreferenceListener implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    public final int action;
    public final SettingPresenter presenter;
    public final Context context;

    public SettingPreferenceListener(SettingPresenter settingPresenter, Context context, int action) {
        this.action = action;
        this.presenter = settingPresenter;
        this.context = context;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (action) {
            case 0:
                return SettingPresenter.forwardDownloadClick(this.presenter, this.context, preference);
            default:
                return SettingPresenter.forwardAutoUpdateClick(this.presenter, this.context, preference);
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        return SettingPresenter.forwardAutoUpdateChange(this.presenter, this.context, preference, value);
    }
}
