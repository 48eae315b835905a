/*
 * Selects which emergency contact a watch calls and sends that contact's name and number to the
 * watch. execute checks the position against the stored contact list. A valid position is stored,
 * announced and sent. The value -1 marks no selection and is used both for an out-of-range
 * position and for a failed send.
 */
package com.samsung.android.companionservice.sos.commands.internal

import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

class SOSChangeMakeCallToPositionCommand(
    sosService: SOSService,
    watchId: String?,
    position: Int
): SOSCommand {
    private val mTag = SOSChangeMakeCallToPositionCommand::class.java.simpleName
    private val sosService: SOSService = sosService
    private val watchId:String? = watchId
    private val position: Int = position

    override fun execute() {
        SOSLogManager.i2(mTag, "execute: [$watchId][$position]")
        val contactList = sosService.preferences.retrieveSosEmergencyContactList(watchId)

        // The position is checked against the current list: with 3 contacts, positions 0 to 2
        // pass, while 3 or -1 go to the else branch.
        if(position >= 0 && position < contactList.size) {
            val selectedPosition: SOSContact = contactList[position]
            sosService.preferences.storeMakeCallToPersonPosition(watchId, position)
            sosService.callbacks.notifySOSMakeCallToPersonPositionChanged(watchId, position)

            sosService.messageSender.sendSosMsgMakeCallToReq(selectedPosition.name, selectedPosition.number,
                sosService.watchInfoApi.getNodeIdFromMacAddress(watchId),
                null,
                object : CommonMessageSender.OnFailedCallBack {
                    // A failed send clears the selection to -1 rather than restoring the earlier
                    // position.
                    override fun onMessageSendFailed(dataId: Int, reason: Int) {
                        sosService.preferences.storeMakeCallToPersonPosition(watchId, -1)
                        sosService.callbacks.notifySOSMakeCallToPersonPositionChanged(watchId, -1)
                    }
                })
        }
        else {
            // Position out of range: clear the selection on both sides
            sosService.preferences.storeMakeCallToPersonPosition(watchId, -1)
            sosService.callbacks.notifySOSMakeCallToPersonPositionChanged(watchId, -1)
            // An empty name and number are sent with no callbacks, so this command does not react
            // to the outcome of this send.
            sosService.messageSender.sendSosMsgMakeCallToReq("", "",
                sosService.watchInfoApi.getNodeIdFromMacAddress(watchId), null, null)
        }
    }
}
