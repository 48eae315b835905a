/*
 * Reacts to a change of the selected watch, but only while the watch's post-OOBE SOS sync flag is
 * still false. In that case it refreshes the stored lock-screen contact status for each linked
 * watch belonging to this package, then looks the selected watch up by node id. If that watch
 * reports a connection state other than disconnected, it starts a sync. All of this runs in a
 * coroutine on the IO dispatcher, so execute returns before the work is done.
 */
package com.samsung.android.companionservice.sos.commands.internal

import android.provider.Settings
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.logutil.sosI
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.tosmigration.SOSApiFromTUHM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Command to handle selected watch changed logic
 *
 * While the sync after OOBE is not done, updates the lock screen contact status of the linked
 * watches and starts syncing SOS data when the watch is not disconnected.
 */
@ExcludeJacocoCoverageGenerated
class SOSSelectedWatchChangedCommand(private val sosService: SOSService, private val watchId: String) :
    SOSCommand {
    private val mTag = SOSSelectedWatchChangedCommand::class.java.simpleName

    /**
     * Reads the global setting with a default of 0, so a missing key yields false. Only a stored
     * value of exactly 1 yields true.
     */
    private fun getContactAppShowOnLockScreenStatus(): Boolean {
        return (Settings.Global.getInt(
            sosService.context.contentResolver,
            "lock_screen_emergency_contacts_access",
            0
        ) == 1)
    }

    /**
     * The current setting is read once and compared against each watch's stored value. A write and
     * a notification happen only for watches whose value differs. For example, if the stored value
     * is false and the setting is now 1, the store gets true and listeners get true; a watch
     * already holding true is left untouched.
     */
    private fun updateContactShowOnLockScreenStatus() {
        val currentValue = getContactAppShowOnLockScreenStatus()
        SOSApiFromTUHM(sosService.context).getLinkedWatchDevices()
            .mapNotNull {
                // The mapNotNull call keeps only the watchIds of devices whose pluginId equals
                // this app's package name and drops all the others.
                it.watchId.takeIf { _ -> it.pluginId == sosService.context.packageName }
            }.forEach {
                val oldValue = sosService.preferences.retrieveKidsShowOnLockScreenStatus(it)
                sosI(
                    "$mTag updateContactShowOnLockScreenStatus: oldStatus? [$oldValue], " +
                        "currentStatus? [$currentValue]"
                )
                if (oldValue != currentValue) {
                    sosService.preferences.storeKidsShowOnLockScreenStatus(it, currentValue)
                    sosService.callbacks.notifyKidsShowOnLockScreenStatusChanged(it, currentValue)
                }
            }
    }

    override fun execute() {
        sosService.coroutineScope.launch(Dispatchers.IO) {
            SOSLogManager.i(mTag, "execute: called")
            // The sync-after-OOBE flag is per watch. Once it reads true, this command does nothing
            // at all for that watch.
            val isTOS = !sosService.preferences.retrieveSosSyncAfterOobeDone(watchId)
            if (isTOS) {
                updateContactShowOnLockScreenStatus()
                val nodeId = sosService.watchInfoApi.getNodeIdFromMacAddress(watchId)
                // If no watch is found for the node id, the let block is skipped and no sync is
                // started.
                sosService.watchInfoApi.getWatchFromNodeId(nodeId)?.let {
                    val state = it.isConnected?.a()
                    // A null connection state is treated like a disconnected one, so the sync is
                    // skipped.
                    if (state != null && state != ConnectionState.DISCONNECTED) {
                        // SOSStartSyncingCommand launches its own coroutine in the service scope,
                        // so this call returns before any request is sent.
                        SOSStartSyncingCommand(sosService, watchId).execute()
                    }
                }
            }
        }
    }
}
