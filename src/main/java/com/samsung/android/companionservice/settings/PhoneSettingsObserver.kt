/*
 * Reacts to content changes on the phone and forwards each one to the matching
 * SettingsCompanionLinker sync call. onChange moves the work onto a background coroutine, and
 * execute then picks a handler by substring match on the changed uri. The covered settings are Do
 * Not Disturb, bedtime and focus mode, plus routines data for sleep mode and watch status. Each
 * change gets its own coroutine, so this code does not enforce any order between changes that
 * arrive close together.
 */
package com.samsung.android.companionservice.settings

import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler

import androidx.annotation.RequiresApi

import com.samsung.android.companionservice.linker.SettingsCompanionLinker
import com.samsung.android.companionservice.settings.dataitem.data.From
import com.samsung.android.companionservice.settings.log.SMLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PhoneSettingsObserver(handler: Handler) : ContentObserver(handler) {
    companion object {
        private const val TAG = "PhoneSettingsObserver"
    }

    /**
     * Branches are tested top to bottom and the first match wins, so branch order matters.
     * Matching uses case-sensitive contains, so a uri with extra segments (for example
     * ".../turn_on_now_switch/3") still matches. A null uri, or a uri that matches no branch, is
     * ignored.
     */
    fun execute(uri: String?) {
        if (uri != null) {
            // This branch must come before the "zen_mode" test, because "zen_mode" is a substring
            // of "zen_mode_config_etag" and would otherwise catch config changes.
            if (uri.contains("zen_mode_config_etag", false)) {
                with(SettingsCompanionLinker) {
                    // Both DND branches record the phone's modification time before syncing.
                    savePhoneDNDLastModifiedTime()
                    syncDoNotDisturbConfig()
                }
            } else if (uri.contains("zen_mode", false)) {
                with(SettingsCompanionLinker) {
                    savePhoneDNDLastModifiedTime()
                    // A plain DND change syncs with a null first argument and From.GW.
                    syncDoNotDisturb(null, From.GW)
                }
            } else if (uri.contains("content://com.samsung.android.forest.db/persistenceWinddown/turn_on_now_switch", false)) {
                // The parsed Uri, not the raw string, is handed to the bedtime sync calls.
                Uri.parse(uri)
                    ?.let {
                        with(SettingsCompanionLinker) {
                            syncBedtimeModeTurnOnNow(it)
                        }
                    }
            } else if (uri.contains("content://com.samsung.android.forest.db/persistenceWinddown/on_off_switch", false)) {
                Uri.parse(uri)
                    ?.let {
                        with(SettingsCompanionLinker) {
                            syncBedtimeModeOnOffSwitch(it)
                        }
                    }
            } else if (uri.contains("content://com.samsung.android.forest.db/persistenceWinddown/set_schedule_switch", false)) {
                Uri.parse(uri)
                    ?.let {
                        with(SettingsCompanionLinker) {
                            syncBedtimeModeScheduled(it)
                        }
                    }
            } else if (uri.contains("content://com.samsung.android.forest.db/persistenceWinddown/wind_down_set_schedule_days", false) ||
                uri.contains("content://com.samsung.android.forest.db/persistenceWinddown/start_time", false) ||
                uri.contains("content://com.samsung.android.forest.db/persistenceWinddown/end_time", false)) {
                // Changes to the schedule days, start time or end time all lead to the same days
                // sync.
                Uri.parse(uri)
                    ?.let {
                        with(SettingsCompanionLinker) {
                            syncBedtimeModeDays(it)
                        }
                    }
            } else if (uri.contains("content://com.samsung.android.forest.db/persistenceFocusmode", false)) {
                // This matches any uri under the persistenceFocusmode path, including its
                // sub-paths.
                Uri.parse(uri)?.let {
                    with(SettingsCompanionLinker) {
                        syncFocusMode(it)
                    }
                }
            } else if (uri.contains("content://com.samsung.android.forest.db/FocusTargetApps", false)) {
                // Target app changes sync focus mode with no uri.
                with(SettingsCompanionLinker) {
                    syncFocusMode(null)
                }
            } else if (uri.contains(
                    "content://com.samsung.android.app.routines.modeinfoprovider/mode_status", false)) {
                // The routines provider's mode status feeds the same turn-on-now sync as the
                // forest switch. Likewise, next_schedule maps to the days sync and status maps to
                // the scheduled sync.
                Uri.parse(uri)?.let { SettingsCompanionLinker.syncBedtimeModeTurnOnNow(it) }

            } else if (uri.contains(
                    "content://com.samsung.android.app.routines.modeinfoprovider/sleep_schedules/next_schedule", false)) {
                Uri.parse(uri)?.let { SettingsCompanionLinker.syncBedtimeModeDays(it) }

            } else if (uri.contains(
                    "content://com.samsung.android.app.routines.modeinfoprovider/sleep_schedules/status", false)) {
                Uri.parse(uri)?.let { SettingsCompanionLinker.syncBedtimeModeScheduled(it) }

            } else if (uri.contains(
                    "content://com.samsung.android.app.routines.modeinfoprovider/watch_status", false)) {
                Uri.parse(uri)?.let { SettingsCompanionLinker.syncWatchWearingStatus(it) }

            } else if (uri.contains(
                    "content://com.samsung.android.app.routines.modeinfoprovider/mode_meta/actions", false)) {
                // The parsed Uri only gates this call and is not passed on.
                Uri.parse(uri)?.let { SettingsCompanionLinker.syncModeMetaAction() }
            } else if (uri.contains(
                    "content://com.samsung.android.app.routines.modeinfoprovider/mode_meta/create", false)) {
                // Create and delete share one sync call, and the flag tells them apart: false
                // here, true for delete.
                Uri.parse(uri)?.let { SettingsCompanionLinker.syncIsDeleteSleepMode(it, false) }
            } else if (uri.contains(
                    "content://com.samsung.android.app.routines.modeinfoprovider/mode_meta/delete", false)) {
                Uri.parse(uri)?.let { SettingsCompanionLinker.syncIsDeleteSleepMode(it, true) }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        SMLog.i(TAG, "onChange - $uri // $selfChange")

        // A new scope is created on every change, so execute runs on the Default dispatcher rather
        // than the observer's handler thread.
        CoroutineScope(Dispatchers.Default).launch {
            uri?.let { execute(it.toString()) }
        }
    }
}
