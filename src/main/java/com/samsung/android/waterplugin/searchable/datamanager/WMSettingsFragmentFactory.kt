/*
 * Resolves a screen id string from WMSettingsFragmentIds to the Class of the screen that should
 * open for it, without creating any instance. The single method, create, compares the id against
 * each known id in order and returns the class from the first branch that matches. The result is
 * typed Class<*>, and no common supertype is enforced here, so the caller decides how to open what
 * it gets back. An id with no branch is logged as an error and answered with Void::class.java
 * rather than null or an exception, so callers test for that class to detect a miss.
 */
package com.samsung.android.waterplugin.searchable.datamanager

import com.samsung.android.waterplugin.aboutgalaxywearable.fragments.AboutGalaxyWearableStartFragment
import com.samsung.android.waterplugin.backuprestore.fragment.BackupRestoreMainFragment
import com.samsung.android.waterplugin.dashboard.settings.DashboardSettingsView
import com.samsung.android.waterplugin.fmw.main.FMWMainFragment
import com.samsung.android.waterplugin.fmw.security.FMWSetSecurityFragment
import com.samsung.android.waterplugin.notifications.view.main.NotificationMainFragment
import com.samsung.android.waterplugin.notifications.view.settings.NotificationAdvancedSettingsFragment
import com.samsung.android.waterplugin.quickpanel.view.QuickPanelFragment
import com.samsung.android.waterplugin.searchable.model.WMSettingsFragmentIds
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.settings.list.SettingsListView
import com.samsung.android.waterplugin.settings.module.accessibility.AccessibilityMainFragment
import com.samsung.android.waterplugin.settings.module.accessibility.AdvancedSettingsFragment
import com.samsung.android.waterplugin.settings.module.accessibility.HearingEnhancementsFragment
import com.samsung.android.waterplugin.settings.module.accessibility.InteractionAndDexterityFragment
import com.samsung.android.waterplugin.settings.module.accessibility.VibrationWatchFragment
import com.samsung.android.waterplugin.settings.module.accessibility.VisibilityEnhancementsFragment
import com.samsung.android.waterplugin.settings.module.advanced.AdvancedMainFragment
import com.samsung.android.waterplugin.settings.module.advanced.BedtimeModeFragment
import com.samsung.android.waterplugin.settings.module.advanced.ButtonAndGesturesMainFragment
import com.samsung.android.waterplugin.settings.module.advanced.ModesFragment
import com.samsung.android.waterplugin.settings.module.advanced.RemoteConnectionFragment
import com.samsung.android.waterplugin.settings.module.display.DisplayMainFragment
import com.samsung.android.waterplugin.settings.module.general.GeneralMainFragment
import com.samsung.android.waterplugin.settings.module.general.KeyboardSettingsFragment
import com.samsung.android.waterplugin.settings.module.general.TouchBezelFragment
import com.samsung.android.waterplugin.settings.module.soundsettings.SoundSettingsMainFragment
import com.samsung.android.waterplugin.settings.module.soundsettings.SystemSoundsFragment
import com.samsung.android.waterplugin.settings.module.soundsettings.SystemVibrationFragment
import com.samsung.android.waterplugin.sos.main.SOSMainFragment
import com.samsung.android.waterplugin.sos.v3.sendsoses.SOSSendSosesFragmentV3
import com.samsung.android.waterplugin.sos.v4.main.SOSMainFragmentV4
import com.samsung.android.waterplugin.sos.v4.sendsoses.SOSSendSosesFragmentV4
import com.samsung.android.waterplugin.sos.v5.sendsoses.SOSSendSosesFragmentV5
import com.samsung.android.waterplugin.tiles.fragment.TilesFragment2
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualMainFragment
import com.samsung.android.waterplugin.watchapps.activity.AppsScreenActivity
import com.samsung.android.waterplugin.watchapps.fragment.WatchAppsFragment
import com.samsung.android.waterplugin.watchdevicecare.battery.BatteryMainFragment
import com.samsung.android.waterplugin.watchdevicecare.dashboard.view.DashBoardFragment
import com.samsung.android.waterplugin.watchdevicecare.memory.ui.MemoryActivity
import com.samsung.android.waterplugin.watchface.home.activity.WatchFaceMainActivity
import com.samsung.android.waterplugin.watchstatus.fragments.AboutWatchMainFragment
import com.samsung.android.waterplugin.watchstatus.fragments.LegalInformationFragment
import com.samsung.android.waterplugin.watchstatus.fragments.StorageMainFragment

class WMSettingsFragmentFactory {
    companion object {
        private const val TAG = "WMSettingsFragmentFactory"

        @JvmStatic
        fun create(fragmentId: String): Class<*> {
            SearchLog.d(TAG, "create() enter.")
            // Kotlin compares a String subject with equals against each branch value, top to
            // bottom, so matching is exact and case-sensitive; if two ids ever carried the same
            // string, only the earlier branch could be reached. Adding a screen needs both a new
            // id and a branch here, or create falls through to the Void result.
            when(fragmentId) {
                // Every branch returns directly, so control leaves create at the first match; for
                // example an id equal to TILES_FRAGMENT.fragmentId fails the first two checks and
                // returns TilesFragment2::class.java.
                WMSettingsFragmentIds.WATCH_FACE_MAIN_ACTIVITY.fragmentId -> {
                    return WatchFaceMainActivity::class.java
                }
                WMSettingsFragmentIds.APPS_SCREEN_ACTIVITY.fragmentId -> {
                    return AppsScreenActivity::class.java
                }
                WMSettingsFragmentIds.TILES_FRAGMENT.fragmentId -> {
                    return TilesFragment2::class.java
                }
                WMSettingsFragmentIds.QUICK_PANEL_FRAGMENT.fragmentId -> {
                    return QuickPanelFragment::class.java
                }
                WMSettingsFragmentIds.TIPS_AND_USER_MANUAL_MAIN_FRAGMENT.fragmentId -> {
                    return TipsAndUserManualMainFragment::class.java
                }
                WMSettingsFragmentIds.APPS_MAIN_VIEW_FRAGMENT.fragmentId -> {
                    // APPS_MAIN_VIEW_FRAGMENT and APPS_SCREEN_ACTIVITY are separate ids and
                    // resolve to different classes, WatchAppsFragment here and AppsScreenActivity
                    // above.
                    return WatchAppsFragment::class.java
                }
                WMSettingsFragmentIds.FIND_MY_WATCH_MAIN_FRAGMENT.fragmentId -> {
                    return FMWMainFragment::class.java
                }
                WMSettingsFragmentIds.FIND_MY_WATCH_SET_SECURITY_FRAGMENT.fragmentId -> {
                    return FMWSetSecurityFragment::class.java
                }
                WMSettingsFragmentIds.SETTINGS_LIST_FRAGMENT.fragmentId -> {
                    // The id names a fragment but the class returned is SettingsListView; nothing
                    // checks that the class matches the id's wording, so this pairing is the only
                    // link between them.
                    return SettingsListView::class.java
                }
                WMSettingsFragmentIds.NOTIFICATION_MAIN_FRAGMENT.fragmentId -> {
                    return NotificationMainFragment::class.java
                }
                WMSettingsFragmentIds.NOTIFICATION_ADVANCED_SETTINGS_FRAGMENT.fragmentId -> {
                    return NotificationAdvancedSettingsFragment::class.java
                }
                WMSettingsFragmentIds.SOUND_SETTINGS_MAIN_FRAGMENT.fragmentId -> {
                    return SoundSettingsMainFragment::class.java
                }
                WMSettingsFragmentIds.SYSTEM_SOUNDS_FRAGMENT.fragmentId -> {
                    return SystemSoundsFragment::class.java
                }
                WMSettingsFragmentIds.SYSTEM_VIBRATION_FRAGMENT.fragmentId -> {
                    return SystemVibrationFragment::class.java
                }
                WMSettingsFragmentIds.DISPLAY_MAIN_FRAGMENT.fragmentId -> {
                    return DisplayMainFragment::class.java
                }
                WMSettingsFragmentIds.REMOTE_CONNECTION_FRAGMENT.fragmentId -> {
                    return RemoteConnectionFragment::class.java
                }
                WMSettingsFragmentIds.ADVANCED_MAIN_FRAGMENT.fragmentId -> {
                    return AdvancedMainFragment::class.java
                }
                WMSettingsFragmentIds.BEDTIME_MODE_FRAGMENT.fragmentId -> {
                    return BedtimeModeFragment::class.java
                }
                // The id is MODE_FRAGMENT in the singular while the class is ModesFragment; the
                // two must be kept paired by hand when either is renamed.
                WMSettingsFragmentIds.MODE_FRAGMENT.fragmentId -> {
                    return ModesFragment::class.java
                }
                // SOS_MAIN_FRAGMENT resolves to the class from the sos.main package, while
                // SOS_MAIN_FRAGMENT_V4 below resolves to the v4 class; which version opens is
                // decided by the id the caller passes, not inside this method.
                WMSettingsFragmentIds.SOS_MAIN_FRAGMENT.fragmentId -> {
                    return SOSMainFragment::class.java
                }
                WMSettingsFragmentIds.SOS_MAIN_FRAGMENT_V4.fragmentId -> {
                    return SOSMainFragmentV4::class.java
                }
                // The unversioned send id maps to the V3 class:
                // create(SOS_SEND_SOSES_FRAGMENT.fragmentId) returns
                // SOSSendSosesFragmentV3::class.java, while the _V4 and _V5 ids return their own
                // classes.
                WMSettingsFragmentIds.SOS_SEND_SOSES_FRAGMENT.fragmentId -> {
                    return SOSSendSosesFragmentV3::class.java
                }
                WMSettingsFragmentIds.SOS_SEND_SOSES_FRAGMENT_V4.fragmentId -> {
                    return SOSSendSosesFragmentV4::class.java
                }
                WMSettingsFragmentIds.SOS_SEND_SOSES_FRAGMENT_V5.fragmentId -> {
                    return SOSSendSosesFragmentV5::class.java
                }
                WMSettingsFragmentIds.BATTERY_MAIN_FRAGMENT.fragmentId -> {
                    return BatteryMainFragment::class.java
                }
                WMSettingsFragmentIds.DASHBOARD_MAIN_FRAGMENT.fragmentId -> {
                    return DashBoardFragment::class.java
                }
                WMSettingsFragmentIds.GENERAL_MAIN_FRAGMENT.fragmentId -> {
                    return GeneralMainFragment::class.java
                }
                WMSettingsFragmentIds.TOUCH_BEZEL_FRAGMENT.fragmentId -> {
                    return TouchBezelFragment::class.java
                }
                WMSettingsFragmentIds.KEYBOARD_SETTINGS_FRAGMENT.fragmentId -> {
                    return KeyboardSettingsFragment::class.java
                }
                WMSettingsFragmentIds.ACCESSIBILITY_MAIN_FRAGMENT.fragmentId -> {
                    return AccessibilityMainFragment::class.java
                }
                WMSettingsFragmentIds.VISIBILITY_ENHANCEMENTS_FRAGMENT.fragmentId -> {
                    return VisibilityEnhancementsFragment::class.java
                }
                WMSettingsFragmentIds.HEARING_ENHANCEMENTS_FRAGMENT.fragmentId -> {
                    return HearingEnhancementsFragment::class.java
                }
                // This AdvancedSettingsFragment is imported from the accessibility package and is
                // unrelated to ADVANCED_MAIN_FRAGMENT, which returns AdvancedMainFragment from the
                // advanced package, and to NOTIFICATION_ADVANCED_SETTINGS_FRAGMENT.
                WMSettingsFragmentIds.ADVANCED_SETTINGS_FRAGMENT.fragmentId -> {
                    return AdvancedSettingsFragment::class.java
                }
                WMSettingsFragmentIds.BACKUP_RESTORE_MAIN_FRAGMENT.fragmentId -> {
                    return BackupRestoreMainFragment::class.java
                }
                WMSettingsFragmentIds.ABOUT_WATCH_MAIN_FRAGMENT.fragmentId -> {
                    return AboutWatchMainFragment::class.java
                }
                WMSettingsFragmentIds.LEGAL_INFORMATION_FRAGMENT.fragmentId -> {
                    return LegalInformationFragment::class.java
                }
                WMSettingsFragmentIds.ABOUT_GALAXY_WEARABLE_FRAGMENT.fragmentId -> {
                    return AboutGalaxyWearableStartFragment::class.java
                }
                // The drawer settings id resolves to DashboardSettingsView from the dashboard
                // settings package, not to the settings list class returned for
                // SETTINGS_LIST_FRAGMENT.
                WMSettingsFragmentIds.MAIN_MENU_DRAWER_SETTINGS_FRAGMENT.fragmentId -> {
                    return DashboardSettingsView::class.java
                }
                WMSettingsFragmentIds.INTERACTION_AND_DEXTERITY_FRAGMENT.fragmentId -> {
                    return InteractionAndDexterityFragment::class.java
                }
                // Two ids share this branch: the comma makes the condition match when the id
                // equals either STORAGE_FRAGMENT.fragmentId or STORAGE_MAIN_FRAGMENT.fragmentId,
                // and both return StorageMainFragment. This is the only branch in create with more
                // than one id.
                WMSettingsFragmentIds.STORAGE_FRAGMENT.fragmentId,
                WMSettingsFragmentIds.STORAGE_MAIN_FRAGMENT.fragmentId -> {
                    return StorageMainFragment::class.java
                }
                WMSettingsFragmentIds.VIBRATION_WATCH_FRAGMENT.fragmentId -> {
                    return VibrationWatchFragment::class.java
                }
                // The returned classes mix names ending in Activity, Fragment and View;
                // MEMORY_ACTIVITY is one of three ids here, with WATCH_FACE_MAIN_ACTIVITY and
                // APPS_SCREEN_ACTIVITY, whose class name ends in Activity.
                WMSettingsFragmentIds.MEMORY_ACTIVITY.fragmentId -> {
                    return MemoryActivity::class.java
                }
                WMSettingsFragmentIds.BUTTONS_AND_GESTURES.fragmentId -> {
                    return ButtonAndGesturesMainFragment::class.java
                }
                else -> {
                    // An unmatched id, including an empty or mistyped one, is only logged at error
                    // level with the id appended; nothing is thrown, and control continues to the
                    // return below.
                    SearchLog.ew(TAG, "create() no action controller found for click id " + fragmentId)
                }
            }
            // Reached only from the else branch, since every other branch returns;
            // Void::class.java serves as the not-found marker, so callers must compare the result
            // with it before using the class.
            return Void::class.java
        }
    }
}
