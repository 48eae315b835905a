/*
 * Keeps each linked watch's stored kids show-on-lock-screen flag in step with the phone's global
 * lock_screen_emergency_contacts_access setting. A SOSShowOnLockScreenContentObserver routes
 * changes to that setting into onShowOnLockScreenChanged. That method reads the setting on an IO
 * coroutine and compares it, watch by watch, with the value held in sosService.preferences. Only
 * where the two differ does it store the new value and notify sosService.callbacks.
 * startObservingShowOnLockScreen and stopObservingShowOnLockScreen just start and stop that
 * content observer, and other code in the module can also call the check directly.
 */
package com.samsung.android.companionservice.sos.helpers.showonlockscreen

import android.provider.Settings

import com.samsung.android.companionservice.sos.logutil.sosI
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.tosmigration.SOSApiFromTUHM
import com.samsung.android.companionservice.sos.tosmigration.TUHMLinkedWatchInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SOSShowOnLockScreenObserver(
    private val sosService: SOSService
) {

    private val mTag: String = "SOSShowOnLockScreenObserver"

    /**
     * Built at construction, so each instance owns one observer whose callback re-runs the full
     * per-watch comparison.
     */
    private val sosShowOnLockScreenContentObserver: SOSShowOnLockScreenContentObserver =
        SOSShowOnLockScreenContentObserver(
            sosService.context
        ) {
            onShowOnLockScreenChanged()
        }

    /**
     * Only the value 1 counts as on; 0, any other number or a missing setting (default 0) reads as
     * false.
     */
    private fun getContactAppShowOnLockScreenStatus(): Boolean {
        return Settings.Global.getInt(
            sosService.context.contentResolver,
            "lock_screen_emergency_contacts_access",
            0
        ) == 1
    }

    internal fun onShowOnLockScreenChanged(
    ) {

        sosI("$mTag onShowOnLockScreenChanged invoked")
        // The settings read, the linked-watch query and the preference writes all run inside this
        // coroutine on sosService.coroutineScope, not on the caller's thread.
        sosService.coroutineScope.launch(Dispatchers.IO) {
            val currentStatus = getContactAppShowOnLockScreenStatus()
            sosI("$mTag, onShowOnLockScreenChanged: status? [$currentStatus]")
            // Only watches linked to this plugin are updated
            SOSApiFromTUHM(sosService.context)
                .getLinkedWatchDevices().mapNotNull { info: TUHMLinkedWatchInfo ->
                    if (info.pluginId == sosService.context.packageName) {
                        info.watchId
                    } else {
                        null
                    }
                }.forEach { watchId ->
                    val oldStatus =
                        sosService.preferences.retrieveKidsShowOnLockScreenStatus(watchId)
                    sosI(
                        "$mTag " +
                            "onShowOnLockScreenChanged: oldStatus? [$oldStatus], currentStatus? [$currentStatus]"
                    )
                    // A repeated change event with the same value writes nothing and sends no
                    // callback. For example, stored false and setting 1 store true and notify once
                    // for that watch.
                    if (oldStatus != currentStatus) {
                        sosService.preferences.storeKidsShowOnLockScreenStatus(
                            watchId,
                            currentStatus
                        )
                        sosService.callbacks.notifyKidsShowOnLockScreenStatusChanged(
                            watchId,
                            currentStatus
                        )
                    }
                }
        }
    }

    fun startObservingShowOnLockScreen() {
        sosI("$mTag startObservingShowOnLockScreen invoked")
        sosShowOnLockScreenContentObserver.startObservation()
    }

    fun stopObservingShowOnLockScreen() {
        sosI("$mTag stopObservingShowOnLockScreen invoked")
        sosShowOnLockScreenContentObserver.stopObservation()
    }
}
