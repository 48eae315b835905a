/*
 * Maps each named settings destination to a string holding a fully qualified class name under the
 * same package root, so a destination can be passed around as a constant and turned into a class
 * name through fragmentId. The targets are activities, fragments and one class ending in View,
 * despite the enum's wording. Each string is plain text that the compiler does not check, so
 * renaming or moving a target class leaves its entry stale until it is edited here.
 */
package com.samsung.android.waterplugin.searchable.model

/**
 * fragmentId defaults to the empty string, but every constant below passes its own value, so the
 * default would apply only to a constant added without an argument. The property is a read-only
 * val, fixed per constant for the life of the process.
 */
enum class WMSettingsFragmentIds
    (val fragmentId: String = "") {
    // Declaration order sets each constant's ordinal and the order of values(), so inserting an
    // entry in the middle shifts the ordinals of all later ones. fragmentId is not unique:
    // STORAGE_FRAGMENT and STORAGE_MAIN_FRAGMENT both hold the StorageMainFragment name, so
    // converting a string back to a constant cannot tell these two apart. The three SOS send
    // entries differ only by the version segment in their package path (v3, v4, v5), and
    // SOS_MAIN_FRAGMENT and SOS_MAIN_FRAGMENT_V4 likewise name separate classes in different
    // packages.
    WATCH_FACE_MAIN_ACTIVITY("com.samsung.android.waterplugin.watchface.home.activity.WatchFaceMainActivity"),
    APPS_SCREEN_ACTIVITY("com.samsung.android.waterplugin.watchapps.activity.AppsScreenActivity"),
    TILES_FRAGMENT("com.samsung.android.waterplugin.tiles.fragment.TilesFragment"),
    QUICK_PANEL_FRAGMENT("com.samsung.android.waterplugin.quickpanel.view.QuickPanelFragment"),
    TIPS_AND_USER_MANUAL_MAIN_FRAGMENT("com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualMainFragment"),
    APPS_MAIN_VIEW_FRAGMENT("com.samsung.android.waterplugin.watchapps.fragment.AppsMainViewFragment"),
    FIND_MY_WATCH_MAIN_FRAGMENT("com.samsung.android.waterplugin.fmw.main.FMWMainFragment"),
    FIND_MY_WATCH_SET_SECURITY_FRAGMENT("com.samsung.android.waterplugin.fmw.security.FMWSetSecurityFragment"),
    SETTINGS_LIST_FRAGMENT("com.samsung.android.waterplugin.settings.list.SettingsListView"),
    NOTIFICATION_MAIN_FRAGMENT("com.samsung.android.waterplugin.notifications.view.main.NotificationMainFragment"),
    NOTIFICATION_ADVANCED_SETTINGS_FRAGMENT("com.samsung.android.waterplugin.notifications.view.settings.NotificationAdvancedSettingsFragment"),
    SOUND_SETTINGS_MAIN_FRAGMENT("com.samsung.android.waterplugin.settings.module.soundsettings.SoundSettingsMainFragment"),
    SYSTEM_SOUNDS_FRAGMENT("com.samsung.android.waterplugin.settings.module.soundsettings.SystemSoundsFragment"),
    SYSTEM_VIBRATION_FRAGMENT("com.samsung.android.waterplugin.settings.module.soundsettings.SystemVibrationFragment"),
    DISPLAY_MAIN_FRAGMENT("com.samsung.android.waterplugin.settings.module.display.DisplayMainFragment"),
    REMOTE_CONNECTION_FRAGMENT("com.samsung.android.waterplugin.settings.module.advanced.RemoteConnectionFragment"),
    ADVANCED_MAIN_FRAGMENT("com.samsung.android.waterplugin.settings.module.advanced.AdvancedMainFragment"),
    BEDTIME_MODE_FRAGMENT("com.samsung.android.waterplugin.settings.module.advanced.BedtimeModeFragment"),
    MODE_FRAGMENT("com.samsung.android.waterplugin.settings.module.advanced.ModesFragment"),
    SOS_MAIN_FRAGMENT("com.samsung.android.waterplugin.sos.common.features.main.SOSMainFragment"),
    SOS_MAIN_FRAGMENT_V4("com.samsung.android.waterplugin.sos.v4.main.SOSMainFragmentV4"),
    SOS_SEND_SOSES_FRAGMENT("com.samsung.android.waterplugin.sos.v3.sendsoses.SOSSendSosesFragmentV3"),// SOS V3
    SOS_SEND_SOSES_FRAGMENT_V4("com.samsung.android.waterplugin.sos.v4.sendsoses.SOSSendSosesFragmentV4"), // SOS V4
    SOS_SEND_SOSES_FRAGMENT_V5("com.samsung.android.waterplugin.sos.v5.sendsoses.SOSSendSosesFragmentV5"), // SOS V5
    BATTERY_MAIN_FRAGMENT("com.samsung.android.waterplugin.watchdevicecare.battery.BatteryMainFragment"),
    DASHBOARD_MAIN_FRAGMENT("com.samsung.android.waterplugin.watchdevicecare.dashboard.view.DashBoardFragment"),
    GENERAL_MAIN_FRAGMENT("com.samsung.android.waterplugin.settings.module.general.GeneralMainFragment"),
    TOUCH_BEZEL_FRAGMENT("com.samsung.android.waterplugin.settings.module.general.TouchBezelFragment"),
    KEYBOARD_SETTINGS_FRAGMENT("com.samsung.android.waterplugin.settings.module.general.KeyboardSettingsFragment"),
    ACCESSIBILITY_MAIN_FRAGMENT("com.samsung.android.waterplugin.settings.module.accessibility.AccessibilityMainFragment"),
    VISIBILITY_ENHANCEMENTS_FRAGMENT("com.samsung.android.waterplugin.settings.module.accessibility.VisibilityEnhancementsFragment"),
    HEARING_ENHANCEMENTS_FRAGMENT("com.samsung.android.waterplugin.settings.module.accessibility.HearingEnhancementsFragment"),
    ADVANCED_SETTINGS_FRAGMENT("com.samsung.android.waterplugin.settings.module.accessibility.AdvancedSettingsFragment"),
    BACKUP_RESTORE_MAIN_FRAGMENT("com.samsung.android.waterplugin.backuprestore.fragment.BackupRestoreMainFragment"),
    ABOUT_WATCH_MAIN_FRAGMENT("com.samsung.android.waterplugin.watchstatus.fragments.AboutWatchMainFragment"),
    LEGAL_INFORMATION_FRAGMENT("com.samsung.android.waterplugin.watchstatus.fragments.LegalInformationFragment"),
    ABOUT_GALAXY_WEARABLE_FRAGMENT("com.samsung.android.waterplugin.aboutgalaxywearable.fragments.AboutGalaxyWearableStartFragment"),
    MAIN_MENU_DRAWER_SETTINGS_FRAGMENT("com.samsung.android.waterplugin.drawer.MainMenuDrawerSettingFragment"),
    INTERACTION_AND_DEXTERITY_FRAGMENT("com.samsung.android.waterplugin.settings.module.accessibility.InteractionAndDexterityFragment"),
    STORAGE_FRAGMENT("com.samsung.android.waterplugin.watchstatus.fragments.StorageMainFragment"),
    VIBRATION_WATCH_FRAGMENT("com.samsung.android.waterplugin.settings.module.accessibility.VibrationWatchFragment"),
    STORAGE_MAIN_FRAGMENT("com.samsung.android.waterplugin.watchstatus.fragments.StorageMainFragment"),
    MEMORY_ACTIVITY("com.samsung.android.waterplugin.watchdevicecare.memory.ui.MemoryActivity"),
    BUTTONS_AND_GESTURES("com.samsung.android.waterplugin.settings.module.advanced.ButtonAndGesturesMainFragment")
}
