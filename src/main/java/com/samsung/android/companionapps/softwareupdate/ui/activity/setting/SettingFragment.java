/*
 * Shows the update settings as a preference list and hands its lifecycle to a SettingPresenter.
 * onCreatePreferences loads the preference XML, keeps the download-and-install and auto update
 * entries, and creates the presenter. onDestroyView, onPause and onResume forward to that
 * presenter, so they rely on onCreatePreferences having run. The click id from newInstance stays
 * until clearClickId drops it, and list padding chosen during creation is applied once the list
 * view exists.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.setting;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.softwareupdate.ui.activity.setting.preference.BadgePreference;

/**
 * Used to display setting content
 */
public class SettingFragment extends PreferenceFragmentCompat
    implements SettingContract.View {

    @Nullable
    private SwitchPreferenceCompat autoUpdateSwitchPreferenceCompat;
    @Nullable
    private BadgePreference downloadAndInstallPreference;
    @Nullable
    private String clickId;

    private SettingContract.Presenter presenter;

    @Nullable
    private int[] listPadding;

    /**
     * For example, 1000 x 300 dp is wide by width alone and 600 x 500 dp is wide, but 600 x 400 dp
     * is not, because its height does not exceed 411.
     */
    private boolean isWideScreen() {
        int screenWidthDp = getResources().getConfiguration().screenWidthDp;
        int screenHeightDp = getResources().getConfiguration().screenHeightDp;

        return screenWidthDp >= 960
                || (screenWidthDp >= 589 && screenHeightDp > 411);
    }

    public static SettingFragment newInstance(@Nullable String clickId) {
        SettingFragment fragment = new SettingFragment();
        if (clickId != null) {
            fragment.clickId = clickId;
        }
        return fragment;
    }

    /**
     * The list does not exist yet when the preferences are created, so the padding is kept and
     * put on the list once its view is made.
     */
    private void setPadding(int left, int top, int right, int bottom) {
        listPadding = new int[] {left, top, right, bottom};
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null means no padding was chosen, so the list keeps its own.
        if (listPadding != null) {
            getListView().setPadding(listPadding[0], listPadding[1], listPadding[2], listPadding[3]);
        }
    }

    private void setZeroPaddingIfWideScreen() {
        if (isWideScreen()) {
            // Wide screens get no padding around the list.
            setPadding(0, 0, 0, 0);
        }
    }

    public void clearClickId() {
        clickId = null;
    }

    @Nullable
    public SwitchPreferenceCompat getAutoUpdateSwitchPreferenceCompat() {
        return autoUpdateSwitchPreferenceCompat;
    }

    @Nullable
    public String getClickId() {
        return clickId;
    }

    @Nullable
    public BadgePreference getDownloadAndInstallPreference() {
        return downloadAndInstallPreference;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        String downloadAndInstallString = getString(R.string.SOFTWARE_UPDATE_PREFERENCE_MENU_DOWNLOAD_AND_INSTALL);
        String autoUpdateString = getString(R.string.SOFTWARE_UPDATE_PREFERENCE_MENU_AUTO_UPDATE);

        setZeroPaddingIfWideScreen();

        setPreferencesFromResource(R.xml.softwareupdate_setting_preference, rootKey);
        // The preferences are looked up by keys equal to these localized strings, so the XML keys
        // must match them. A missing key gives null, which the nullable getters pass on.
        downloadAndInstallPreference = (BadgePreference) findPreference(downloadAndInstallString);
        autoUpdateSwitchPreferenceCompat = (SwitchPreferenceCompat) findPreference(autoUpdateString);

        // The presenter is created here, after the preferences exist, so its onCreatePreferences
        // can reach them through the getters.
        presenter = new SettingPresenter(this);
        presenter.onCreatePreferences(getContext());
    }

    @Override
    public void onDestroyView() {
        // The presenter is told before the view is torn down.
        presenter.onDestroy();

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.onResume(getContext());
    }
}
