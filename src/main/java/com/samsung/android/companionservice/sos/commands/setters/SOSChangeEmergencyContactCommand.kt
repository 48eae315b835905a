/*
 * Replaces a watch's emergency contact list optimistically and rolls it back if the watch does not
 * receive it. execute first reads the previous list and make-call position, then stores the new
 * ones and notifies listeners, and only then sends the list to the watch. If the send fails, the
 * captured previous values are written back and announced again. If it succeeds, an empty stored
 * list turns off both SOS flags. When the make-call person's info changed, the new target's name
 * and number are also sent, and the position is reset to -1 if that second send fails.
 */
package com.samsung.android.companionservice.sos.commands.setters

import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.helpers.SOSUtils
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

class SOSChangeEmergencyContactCommand(
    private val sosService: SOSService,
    private val watchId: String?,
    private val contactList: List<SOSContact>
) : SOSCommand {
    private val mTag = SOSChangeEmergencyContactCommand::class.java.simpleName

    override fun execute() {
        SOSLogManager.i(mTag, "execute: [size = ${contactList.size}]")
        val previousContactList = sosService.preferences.retrieveSosEmergencyContactList(watchId)
        val prePosition = sosService.preferences.retrieveMakeCallToPersonPosition(watchId)
        // The new position is derived from the old position and both lists, so it must be computed
        // while the previous list is still at hand.
        val newPosition =
            SOSUtils.calculateMakeCallToNewPosition(prePosition, previousContactList, contactList)
        // Deciding this now, against the previous list, tells the success callback whether the
        // watch needs a new make-call target.
        val infoChanged =
            SOSUtils.isInfoChangedForMakeCallToPerson(
                prePosition,
                newPosition,
                previousContactList,
                contactList
            )

        // The new values are stored and announced before the watch confirms them, so listeners
        // briefly see a state that may be rolled back.
        sosService.preferences.storeSosEmergencyContactList(watchId, contactList)
        sosService.callbacks.notifySOSEmergencyContactListChanged(watchId, contactList)

        sosService.preferences.storeMakeCallToPersonPosition(watchId, newPosition)
        sosService.callbacks.notifySOSMakeCallToPersonPositionChanged(watchId, newPosition)

        // The watch is addressed by the node id looked up from watchId, which serves as the MAC
        // address.
        sosService.messageSender.sendSosMsgEmergencyContactReq(
            contactList,
            sosService.watchInfoApi.getNodeIdFromMacAddress(watchId),
            object : CommonMessageSender.OnSuccessCallBack {
                override fun onMessageSendSuccessful(dataId: Int) {
                    handleMessageSentSuccessful(infoChanged, newPosition)
                }
            },
            object : CommonMessageSender.OnFailedCallBack {
                override fun onMessageSendFailed(dataId: Int, errorReason: Int) {
                    handleMessageSendingFailed(previousContactList, prePosition)
                }
            }
        )
    }

    /**
     * Writes the pre-update list and position back and notifies listeners of each, undoing both
     * store-and-notify pairs made in execute.
     */
    private fun handleMessageSendingFailed(previousContactList: List<SOSContact>, prePosition: Int) {
        sosService.preferences.storeSosEmergencyContactList(watchId, previousContactList)
        sosService.callbacks.notifySOSEmergencyContactListChanged(watchId, previousContactList)

        sosService.preferences.storeMakeCallToPersonPosition(watchId, prePosition)
        sosService.callbacks.notifySOSMakeCallToPersonPositionChanged(watchId, prePosition)
    }

    /**
     * Reads the list back from preferences rather than using contactList. For example, sending an
     * empty list leaves an empty stored list, and both the falls-detect and send-SOS statuses are
     * then stored as false and announced.
     */
    private fun handleMessageSentSuccessful(infoChanged: Boolean, newPosition: Int) {
        if (sosService.preferences.retrieveSosEmergencyContactList(watchId).isEmpty()) {
            sosService.preferences.storeSosFallsDetectStatus(watchId, false)
            sosService.callbacks.notifySOSSendSosesStateChanged(watchId, false)

            sosService.preferences.storeSosSendSosStatus(watchId, false)
            sosService.callbacks.notifySOSDetectFallStateChanged(watchId, false)
        }

        if (infoChanged) {
            // A position of -1 sends an empty name and number, so the watch clears its target.
            // Position 2 sends contactList[2].name and contactList[2].number.
            sosService.messageSender.sendSosMsgMakeCallToReq(
                if (newPosition == -1) "" else contactList[newPosition].name,
                if (newPosition != -1) contactList[newPosition].number else "",
                sosService.watchInfoApi.getNodeIdFromMacAddress(watchId),
                null,
                object : CommonMessageSender.OnFailedCallBack {
                    // Success is passed as null, so only a failure gets a response: the position
                    // becomes -1, meaning no make-call person.
                    override fun onMessageSendFailed(dataId: Int, errorReason: Int) {
                        sosService.preferences.storeMakeCallToPersonPosition(
                            watchId,
                            -1
                        )
                        sosService.callbacks.notifySOSMakeCallToPersonPositionChanged(
                            watchId,
                            -1
                        )
                    }
                }
            )
        }
    }
}
