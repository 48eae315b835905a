/*
 * Records a watch's permission popup status and sends an agreement request to that watch. The
 * status is stored before sending, and no callback notification is made for it.
 */
package com.samsung.android.companionservice.sos.commands.internal

import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

class SOSChangePermissionPopupStatusCommand(
    sosService: SOSService,
    watchId: String?,
    status: Boolean
): SOSCommand {
    private val mTag = SOSChangePermissionPopupStatusCommand::class.java.simpleName
    private val sosService: SOSService = sosService
    private val watchId:String? = watchId
    private val status: Boolean = status
    override fun execute() {
        SOSLogManager.i2(mTag, "execute: [$watchId][$status]")
        sosService.preferences.storeWatchPermissionPopupStatus(watchId, status)
        // The two flags are fixed and do not depend on status; only the target node comes from
        // watchId.
        sosService.messageSender.sendSosAgreementReq(
            true,
            false,
            sosService.watchInfoApi.getNodeIdFromMacAddress(watchId),
            null,
            object : CommonMessageSender.OnFailedCallBack {
                override fun onMessageSendFailed(dataId: Int, reason: Int) {
                    // On failure the status is forced to false whatever value was stored, rather
                    // than restored to an earlier one.
                    sosService.preferences.storeWatchPermissionPopupStatus(watchId, false)
                }
            })
    }
}
