/*
 * Replaces a watch's emergency contact list: execute keeps the stored list, stores and announces
 * the new one, then sends it to the watch's node. If the send fails, the kept list is stored and
 * announced again. If it succeeds and the stored list is empty, the SS and FD share-message
 * statuses are switched off and announced.
 */
package com.samsung.android.companionservice.sos.commands.internal

import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

class SOSChangeEmergencyContactCommandV4(private val sosService: SOSService,
                                         private val watchId: String?,
                                         private val contactList: List<SOSContact>) : SOSCommand {
    private val mTag = "SOSChangeEmergencyContactCommand4"

    /**
     * previousList was read in execute before the overwrite, so listeners see the list change back
     * to what it was.
     */
    private fun handleMessageSendingFailed(previousList: List<SOSContact>) {
        sosService.preferences.storeSosEmergencyContactList(watchId, previousList)
        sosService.callbacks.notifySOSEmergencyContactListChanged(watchId, previousList)
    }

    private fun handleMessageSentSuccessful() {
        // Reads the list back from preferences rather than using contactList, so it checks
        // whatever is stored when the callback runs.
        val currentEmergencyContactList = sosService.preferences.retrieveSosEmergencyContactList(watchId)
        // With no contacts stored, both share-message flags are stored as false and each change is
        // announced.
        if (currentEmergencyContactList.isEmpty()) {
            sosService.preferences.storeSSShareMessageStatus(watchId, false)
            sosService.callbacks.notifySSShareMessageStatusChanged(watchId, false)
            sosService.preferences.storeFDShareMessageStatus(watchId, false)
            sosService.callbacks.notifyFDShareMessageStatusChanged(watchId, false)
        }
    }

    override fun execute() {
        SOSLogManager.i2(mTag, "execute: [size = ${contactList.size}]")
        // Read before the overwrite; this is the only copy of the old list the failure callback
        // can restore.
        val previousList = sosService.preferences.retrieveSosEmergencyContactList(watchId)

        sosService.preferences.storeSosEmergencyContactList(watchId, contactList)
        sosService.callbacks.notifySOSEmergencyContactListChanged(watchId, contactList)

        sosService.messageSender.sendSosMsgEmergencyContactReq(
                contactList,
                sosService.watchInfoApi.getNodeIdFromMacAddress(watchId),
                object : CommonMessageSender.OnSuccessCallBack {
                    override fun onMessageSendSuccessful(dataId: Int) {
                        handleMessageSentSuccessful()
                    }
                },
                object : CommonMessageSender.OnFailedCallBack {
                    override fun onMessageSendFailed(dataId: Int, reason: Int) {
                        handleMessageSendingFailed(previousList)
                    }
                })
    }
}
