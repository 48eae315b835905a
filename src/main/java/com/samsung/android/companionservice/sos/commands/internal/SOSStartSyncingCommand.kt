/*
 * Asks the watch for its SOS settings by sending a GetSosSettingsReq with an empty SOSData. When
 * SOSUtils reports the Samsung TOS case, it also compares the phone's emergency contacts with the
 * list stored for the watch. If SOSUtils reports a change, it hands the phone list to
 * SOSChangeEmergencyContactCommand. Both paths run inside a coroutine launched in the service
 * scope.
 */
package com.samsung.android.companionservice.sos.commands.internal

import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.commands.setters.SOSChangeEmergencyContactCommand
import com.samsung.android.companionservice.sos.helpers.SOSUtils
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSReqMsgId
import com.samsung.android.companionservice.sos.tosmigration.SOSApiFromContact
import kotlinx.coroutines.launch

/**
 * Class which sends sync request for all known emergency details to connected watch
 */
class SOSStartSyncingCommand(private val sosService: SOSService, private val watchId: String) :
    SOSCommand {
    private val mTag = SOSStartSyncingCommand::class.java.simpleName

    /**
     * The request is sent without a failure callback, so a send failure leaves no trace in this
     * command.
     */
    private fun startSyncing() {
        SOSLogManager.i2(mTag, "startSyncing: [$watchId]")
        sosService.apply {
            messageSender.apply {
                val ssReq =
                    SOSDataBuilder.buildReq(adapterAddress, SOSReqMsgId.GetSosSettingsReq, SOSData())
                sendSOSCommonSendReq(ssReq, watchInfoApi.getNodeIdFromMacAddress(watchId), null, null)
            }
        }
    }

    /**
     * The settings request goes out first. The contact check then runs right after it, without
     * waiting for any reply from the watch.
     */
    private fun startSyncingForTOS() {
        SOSLogManager.i2(mTag, "startSyncingForTOS: [$watchId]")
        sosService.apply {
            messageSender.apply {
                val ssReq =
                    SOSDataBuilder.buildReq(adapterAddress, SOSReqMsgId.GetSosSettingsReq, SOSData())
                sendSOSCommonSendReq(ssReq, watchInfoApi.getNodeIdFromMacAddress(watchId), null, null)
            }
            // Send the phone's emergency contacts when they differ from the stored list.
            val phoneContactList = SOSApiFromContact(context).getEmergencyContactListFromPhone()
            // The stored list is the one kept in the preferences under this watchId.
            val watchContactList = preferences.retrieveSosEmergencyContactList(watchId)
            if (SOSUtils.checkChangeInContact(watchContactList, phoneContactList)) {
                // The phone list is passed as-is, so the watch's contacts are replaced by whatever
                // the phone currently holds.
                SOSChangeEmergencyContactCommand(sosService, watchId, phoneContactList).execute()
            }
        }
    }

    override fun execute() {
        // No dispatcher is given, so the coroutine uses the scope's own context. The device check
        // happens inside the coroutine, not at construction time.
        sosService.coroutineScope.launch {
            if (SOSUtils.isSamsungDeviceAndTOSVersion()) {
                startSyncingForTOS()
            } else {
                startSyncing()
            }
        }
    }
}
