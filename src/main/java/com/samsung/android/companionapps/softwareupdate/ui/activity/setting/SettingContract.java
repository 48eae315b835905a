/*
 * Splits the settings screen into a presenter driven by the fragment's lifecycle and a view that
 * exposes the preferences and the click id passed from search. The preference getters are nullable
 * because they return whatever the preference lookup found when the preferences were created.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.setting;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.companionapps.softwareupdate.ui.activity.setting.preference.BadgePreference;

public interface SettingContract {
    interface Presenter {
        void onCreatePreferences(Context context);
        void onDestroy();
        void onPause();
        void onResume(Context context);
    }

    interface View {
        void clearClickId();
        FragmentActivity getActivity();
        @Nullable
        SwitchPreferenceCompat getAutoUpdateSwitchPreferenceCompat();
        @Nullable
        String getClickId();
        @Nullable
        BadgePreference getDownloadAndInstallPreference();
        RecyclerView getListView();
    }
}
