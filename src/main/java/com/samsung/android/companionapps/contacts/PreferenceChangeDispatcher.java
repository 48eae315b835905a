/*
 * SharedPreferences change listener that holds an untyped target and forwards every change, with
 * the preferences and the changed key, to a static handler for that target's class. The mode
 * selects both the handler and the cast applied to the target. The handlers cover the companion's
 * data-cleared status, ObserverManager's kids-mode settings, two live-data preference trackers,
 * and the last selected device.
 */
package com.samsung.android.companionapps.contacts;

import android.content.SharedPreferences;

import com.samsung.android.companionapps.musictransfer.preference.PreferenceLiveData;
import com.samsung.android.companionapps.musictransfer.watchspace.WatchDBTrackingLiveData;
import com.samsung.android.companionservice.cmc.activator.CmcActivator;

public final class PreferenceChangeDispatcher implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Object target;
    public final int mode;

    public PreferenceChangeDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // The target must be an instance of the class the mode casts to, or the first notification
        // throws ClassCastException. Mode 2 passes the target last, unlike the others, which pass
        // it first.
        switch (this.mode) {
            case 0:
                ContactsCompanion.onDataClearedStatusChanged((ContactsCompanion) this.target, sharedPreferences, str);
                return;
            case 1:
                ObserverManager.handleKidsModeSettingChange((ObserverManager) this.target, sharedPreferences, str);
                return;
            case 2:
                PreferenceLiveData.onPreferenceChanged(sharedPreferences, str, (PreferenceLiveData) this.target);
                return;
            case 3:
                WatchDBTrackingLiveData.onPreferenceChanged((WatchDBTrackingLiveData) this.target, sharedPreferences, str);
                return;
            default:
                CmcActivator.onLastSelectedDeviceChanged((CmcActivator) this.target, sharedPreferences, str);
                return;
        }
    }
}
