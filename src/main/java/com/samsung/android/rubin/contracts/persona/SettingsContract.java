/*
 * Lists the preferred-settings content URIs. Each one is PreferredSettingsUri.uri with a single
 * segment appended, so all five share one provider root and differ only in their path.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class SettingsContract implements BaseColumns {
    public static final Uri settings;
    public static final Uri settingsBySettingId;
    public static final Uri settingsAllConditions;
    public static final Uri settingsTimeRange;
    public static final Uri settingsTpoContext;

    static {
        settings = Uri.withAppendedPath(PreferredSettingsUri.uri, "settings");
        // The settings_by_setting_id URI is a fixed path. Uri.withAppendedPath adds no id here, so
        // any id has to be added to it separately.
        settingsBySettingId = Uri.withAppendedPath(PreferredSettingsUri.uri, "settings_by_setting_id");
        settingsAllConditions = Uri.withAppendedPath(PreferredSettingsUri.uri, "settings_all_conditions");
        settingsTimeRange = Uri.withAppendedPath(PreferredSettingsUri.uri, "settings_time_range");
        settingsTpoContext = Uri.withAppendedPath(PreferredSettingsUri.uri, "settings_tpo_context");
    }
}
