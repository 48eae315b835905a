/*
 * Keeps the SOS emergency contact list stored for each linked watch in line with the phone's
 * contacts. startListening starts one of two content observers, chosen by
 * SOSUtils.isSamsungDeviceAndTOSVersion. Each observer's callback launches a job on Dispatchers.IO
 * in the service's coroutine scope. That job reloads the linked watches, builds a fresh list for
 * each one and sends a change only when it differs from the stored list. stopListening runs the
 * same check again, so it stops the matching observer only if the check gives the same answer as
 * it did at start.
 */
package com.samsung.android.companionservice.sos.helpers.contactlist

import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.sos.helpers.SOSUtils
import com.samsung.android.companionservice.sos.helpers.SosListUtils
import com.samsung.android.companionservice.sos.logutil.sosI
import com.samsung.android.companionservice.sos.logutil.sosI2
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.tosmigration.SOSApiFromContact
import com.samsung.android.companionservice.sos.tosmigration.SOSApiFromTUHM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@ExcludeJacocoCoverageGenerated
class SOSContactListObserver(private val sosService: SOSService) {
    private val mTag = "SOSContactListObserver"

    /**
     * Both listeners are created with this observer, but startListening starts only one of them.
     * The function references send their change notifications back to this class's callbacks.
     */
    private val oldContactListChangeListener = SOSContactListChangeListenerOld(
        context = sosService.context,
        onUriDataChanged = ::onOldContactListChanged
    )
    private val tOsContactListChangeListener = SOSContactListChangeListenerTos(
        context = sosService.context,
        onUriDataChanged = ::onTosContactListChanged
    )

    /**
     * The old path prunes the list: it keeps only the stored contacts that are still found in the
     * contacts app and never adds new ones.
     */
    private fun handleOldContactListChanged() {
        val sosApiFromContact = SOSApiFromContact(sosService.context)
        val sosListUtils = SosListUtils()
        // Only watches whose pluginId equals this app's package name are kept; mapNotNull drops
        // all other watches. If no watch matches, the loop does nothing.
        val linkedWatchDevices = SOSApiFromTUHM(
            context = sosService.context
        ).getLinkedWatchDevices().mapNotNull { watchData ->
            if (watchData.pluginId == sosService.context.packageName) watchData.watchId else null
        }
        linkedWatchDevices.forEach { watchId ->
            val localContactList = sosService.preferences.retrieveSosEmergencyContactList(watchId)
            // Keep only the stored contacts that still exist in the contacts app
            val updatedContactList = localContactList.mapNotNull { sosContact ->
                if (sosApiFromContact.isContactNotExistInContactAppDB(sosContact)) null else sosContact
            }
            // For example, if the stored list is [A, B] and B was deleted from the phone, the
            // updated list is [A]. The lists differ, so [A] is sent. If every contact still
            // exists, the lists match and nothing is sent.
            val isSame = sosListUtils.areSOSContactsSame(
                list1 = localContactList,
                list2 = updatedContactList
            )
            // The logged value is isSame, so "true" means no update is sent for this watch.
            sosI2("Updating old contact list for $watchId ? $isSame")
            if (!isSame) {
                WRCompanionServiceInterface.changeSosEmergencyContactList(
                    deviceID = watchId,
                    con = updatedContactList.toMutableList()
                )
            }
        }
    }

    /**
     * The other path replaces the stored list with the phone's current emergency contacts instead
     * of pruning it.
     */
    private fun handleTosContactListChanged() {
        val sosApiFromContact = SOSApiFromContact(sosService.context)
        val sosListUtils = SosListUtils()
        val linkedWatchDevices = SOSApiFromTUHM(
            context = sosService.context
        ).getLinkedWatchDevices().mapNotNull { watchData ->
            if (watchData.pluginId == sosService.context.packageName) watchData.watchId else null
        }
        linkedWatchDevices.forEach { watchId ->
            val localContactList = sosService.preferences.retrieveSosEmergencyContactList(watchId)
            // The phone's emergency list is fetched again inside the loop, once for each linked
            // watch.
            val updatedContactList = sosApiFromContact.getEmergencyContactListFromPhone()
            // A difference in either direction, whether contacts were added or removed, leads to
            // the full phone list replacing the stored one.
            val isSame = sosListUtils.areSOSContactsSame(localContactList, updatedContactList)
            sosI2("Updating tos contact list for $watchId ? $isSame")
            if (!isSame) {
                WRCompanionServiceInterface.changeSosEmergencyContactList(
                    deviceID = watchId,
                    con = updatedContactList.toMutableList()
                )
            }

        }
    }

    fun onOldContactListChanged() {
        // launch returns at once, so the observer's callback is not blocked. Each change starts
        // its own job, and nothing here cancels or orders earlier jobs.
        sosService.coroutineScope.launch(Dispatchers.IO) {
            sosI("$mTag onOldContactListChanged: called")
            handleOldContactListChanged()
        }
    }

    fun onTosContactListChanged() {
        sosService.coroutineScope.launch(Dispatchers.IO) {
            sosI("$mTag onTosContactListChanged: called")
            handleTosContactListChanged()
        }
    }

    /**
     * Exactly one observer is started. Which one depends on SOSUtils.isSamsungDeviceAndTOSVersion
     * at call time, and that choice decides whether the pruning path or the replacing path handles
     * changes.
     */
    fun startListening() {
        val isSamsungDeviceAndTOSVersion = SOSUtils.isSamsungDeviceAndTOSVersion()
        sosI("$mTag startListening: is samsung and tos ? $isSamsungDeviceAndTOSVersion")
        if (isSamsungDeviceAndTOSVersion) {
            tOsContactListChangeListener.startObservation()
        } else {
            oldContactListChangeListener.startObservation()
        }
    }

    /**
     * The check is run again rather than remembered from startListening, so only the observer
     * matching the current result is stopped.
     */
    fun stopListening() {
        val isSamsungDeviceAndTOSVersion = SOSUtils.isSamsungDeviceAndTOSVersion()
        sosI("$mTag stopListening: is samsung and tos ? $isSamsungDeviceAndTOSVersion")
        if (isSamsungDeviceAndTOSVersion) {
            tOsContactListChangeListener.stopObservation()
        } else {
            oldContactListChangeListener.stopObservation()
        }
    }
}
