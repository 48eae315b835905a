/*
 * Drives the software-update settings screen. onCreatePreferences wires listeners to the
 * download-and-install and auto-update preferences and registers a badge-count listener, which
 * onDestroy unregisters. onResume refreshes the summary and switch, installs a listener that
 * onPause clears, and replays a search hit by pressing the matching row. User actions flow through
 * SettingPreferenceListener into the static forward methods and then into SettingModel.
 * NullPointerExceptions from absent views are logged, not rethrown, in create and resume.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.softwareupdate.util.DeviceUtils;
import com.samsung.android.companionapps.softwareupdate.util.PluginUtils;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

import java.util.Objects;

public class SettingPresenter implements SettingContract.Presenter {
    @NonNull
    private final SettingModel model;
    @NonNull
    private final SettingContract.View view;
    @NonNull
    private final SharedPreferences.OnSharedPreferenceChangeListener badgeCountListener;

    public SettingPresenter(@NonNull SettingContract.View view) {
        this.view = view;
        model = new SettingModel();
        // The lambda ignores the SharedPreferences argument and checks the changed key against the
        // view passed to the constructor.
        badgeCountListener = (sharedPreferences, key) -> setBadgeCountListener(view, key);
    }

    // Ends the simulated touch so the pressed state is released.
    private void dispatchDelayedTouchUp(View view, float x, float y) {
        // The cancel event and the clearing of the click id both happen only while the row is
        // still attached; if it detached during the delay, both are skipped.
        if (view.isAttachedToWindow()) {
            long now = SystemClock.uptimeMillis();
            // ACTION_CANCEL, not ACTION_UP, releases the pressed state without the view treating
            // it as a completed click.
            MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();

            this.view.clearClickId();
        }
    }

    private void setBadgeCountListener(SettingContract.View view, String key) {
        if (view.getDownloadAndInstallPreference() == null) {
            return;
        }
        if (PluginUtils.isPreferenceKeyBadgeCount(key)) {
            view.getDownloadAndInstallPreference().updateBadgeVisibility();
        }
    }

    /**
     * requireNonNull throws when the preference is absent; onResume catches it, so in that case
     * updateSwitch, the listener setup and the search effect are all skipped.
     */
    private void setSummary(Context context) throws NullPointerException {
        Preference downloadAndInstallPreference = view.getDownloadAndInstallPreference();
        Objects.requireNonNull(downloadAndInstallPreference);
        downloadAndInstallPreference.setSummary(model.getSummary(context));
    }

    private void showSearchEffectIfAvailable(RecyclerView listView) {
        // The one-second delay gives the list time to lay out its rows before forwardSearchEffect
        // looks a row up by position.
        view.getListView().postDelayed(() -> forwardSearchEffect(this, listView), 1000);
    }

    private void updateSwitch() throws NullPointerException {
        TwoStatePreference switchPreference = view.getAutoUpdateSwitchPreferenceCompat();
        Objects.requireNonNull(switchPreference);
        // The checked state comes from AutoUpdateChangedInfo, so the switch shows that state
        // rather than the stored preference value.
        switchPreference.setChecked(AutoUpdateChangedInfo.isCheckedAutoUpdate());
    }

    @Override
    public void onCreatePreferences(Context context) {
        try {
            if (view.getDownloadAndInstallPreference() != null) {
                // Action codes 0, 1 and 2 are read by SettingPreferenceListener. Codes 1 and 2
                // both end up in auto-update handling, one by click and the other by change.
                view.getDownloadAndInstallPreference().setOnPreferenceClickListener(new SettingPreferenceListener(this, context, 0));
            }

            if (view.getAutoUpdateSwitchPreferenceCompat() != null) {
                if (DeviceUtils.isChinaCountryFeature(context)) {
                    view.getAutoUpdateSwitchPreferenceCompat().setSummary(R.string.STR_SETTING_AUTO_DOWNLOAD_AND_UPDATE_SUMMARY_CHINA);
                }
                view.getAutoUpdateSwitchPreferenceCompat().setOnPreferenceClickListener(new SettingPreferenceListener(this, context, 1));
                view.getAutoUpdateSwitchPreferenceCompat().setOnPreferenceChangeListener(new SettingPreferenceListener(this, context, 2));
            }

            PluginUtils.registerBadgeCountListener(context, badgeCountListener);
        } catch (NullPointerException e) {
            Log.printStackTrace(e);
        }
    }

    @Override
    public void onDestroy() {
        PluginUtils.unregisterBadgeCountListener(badgeCountListener);
    }

    @Override
    public void onPause() {
        // Clearing on pause stops background changes from touching the switch; onResume installs a
        // fresh listener each time.
        AutoUpdateChangedInfo.clearOnClickChangedListener();
    }

    @Override
    public void onResume(Context context) {
        try {
            setSummary(context);
            updateSwitch();

            // The callback moves updateSwitch onto the UI thread with runOnUiThread. A null
            // activity throws inside this callback, outside the surrounding try.
            AutoUpdateChangedInfo.setOnClickChangedListener(() -> {
                Activity activity = view.getActivity();
                Objects.requireNonNull(activity);
                activity.runOnUiThread(() -> updateSwitch());
            });

            showSearchEffectIfAvailable(view.getListView());
        } catch (NullPointerException e) {
            Log.printStackTrace(e);
        }
    }

    /**
     * Returning true marks the click as handled.
     */
    public static boolean forwardDownloadClick(SettingPresenter presenter, Context context, Preference preference) {
        presenter.model.downloadAndInstall(context);
        return true;
    }

    public static void forwardSearchEffect(SettingPresenter presenter, RecyclerView listView) {
        Log.I("child count: " + listView.getChildCount());

        // getChildAt indexes the visible children; an index outside them returns null, and then no
        // touch is simulated.
        View view = listView.getChildAt(SearchClickId.getMenuPosition(presenter.view.getClickId()));
        if (view != null) {
            Log.I("search result: " + SearchClickId.getClickIdByPosition(listView.getChildAdapterPosition(view)));

            long now = SystemClock.uptimeMillis();
            // Presses the row at its centre; for example, a 1080 x 200 row is pressed at (540,
            // 100).
            float x = view.getWidth() / 2f;
            float y = view.getHeight() / 2f;
            MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
            final long touchUpDelayInMs = 250;
            // Handler() binds to the calling thread's looper, so the cancel runs 250 ms later on
            // the same thread that posted it.
            new Handler().postDelayed(() -> presenter.dispatchDelayedTouchUp(view, x, y), touchUpDelayInMs);
        }
    }

    public static boolean forwardAutoUpdateClick(SettingPresenter settingPresenter, Context context, Preference preference) {
        // Unlike the change handler, this reads the value from the switch's current checked state
        // and not from a passed value.
        final boolean isChecked = settingPresenter.view.getAutoUpdateSwitchPreferenceCompat().isChecked();
        Log.I("change auto install in setting by touch menu - " + isChecked);
        settingPresenter.model.switchAutoUpdate(context, isChecked);
        return true;
    }

    public static boolean forwardAutoUpdateChange(SettingPresenter settingPresenter, Context context, Preference preference, Object newValue) {
        // The value is unboxed from the change callback's Boolean. Returning true lets the
        // preference keep the new value.
        final boolean isChecked = (Boolean)newValue;
        Log.I("change auto install in setting by toggle switch - " + isChecked);
        settingPresenter.model.switchAutoUpdate(context, isChecked);
        return true;
    }
}
