/*
 * Declares the send operations that SOSMessageSender implements for safety-assistance messages,
 * plus the adapterAddress it stamps into them. Every method takes an optional target node and
 * optional success and failure callbacks and returns Unit, so a caller learns the outcome only
 * through those callbacks.
 */
package com.samsung.android.companionservice.sos.smscontroller.smssender

import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.companionservice.aidl.sos.SOSMsgRestoreDataReq
import com.samsung.android.companionservice.aidl.sos.SOSNumberWithServices
import com.samsung.android.companionservice.common.CommonMessageSender

interface SOSMessageSenderInterface {
    val adapterAddress: String
    fun sendCountryWiseEmergencyNumbers(
        ssSelectedNumber: String,
        fdSelectedNumber: String,
        ssDefaultNumber: String,
        fdDefaultNumber: String,
        emergencyList: List<SOSNumberWithServices>,
        toNode: String?,
        successListener: CommonMessageSender.OnSuccessCallBack?,
        failedListener: CommonMessageSender.OnFailedCallBack?
    )

    /**
     * Takes an already-built payload, and SOSMessageSender sends it unchanged, with no id or
     * device fields added.
     */
    fun sendSOSCommonSendReq(
        data: String,
        toNode: String?,
        successListener: CommonMessageSender.OnSuccessCallBack?,
        failedListener: CommonMessageSender.OnFailedCallBack?
    )

    /**
     * Has the same shape as sendSOSCommonSendReq, and SOSMessageSender treats both alike apart
     * from the log label.
     */
    fun sendSOSCommonSendRes(
        data: String,
        toNode: String?,
        successListener: CommonMessageSender.OnSuccessCallBack?,
        failedListener: CommonMessageSender.OnFailedCallBack?
    )

    fun sendSosAgreementReq(
        globalNotice: Boolean,
        chinaNotice: Boolean,
        toNode: String?,
        successListener: CommonMessageSender.OnSuccessCallBack?,
        failedListener: CommonMessageSender.OnFailedCallBack?
    )

    fun sendSosMsgEmergencyContactReq(
        contactList: List<SOSContact>,
        toNode: String?,
        successListener: CommonMessageSender.OnSuccessCallBack?,
        failedListener: CommonMessageSender.OnFailedCallBack?
    )

    fun sendSosMsgMakeCallToReq(
        emergencyName: String,
        emergencyNumber: String,
        toNode: String?,
        successListener: CommonMessageSender.OnSuccessCallBack?,
        failedListener: CommonMessageSender.OnFailedCallBack?
    )

    /**
     * The only operation whose caller supplies requestId, and SOSMessageSender writes it into the
     * message unchanged.
     */
    fun sendSosMsgRequestSendMessageRes(
        result: String,
        messageKeyList: Array<String>,
        requestId: Int,
        toNode: String?,
        successListener: CommonMessageSender.OnSuccessCallBack?,
        failedListener: CommonMessageSender.OnFailedCallBack?
    )

    /**
     * An implementation may modify reqMsg, and SOSMessageSender overwrites its deviceId and
     * requestId before serializing it.
     */
    fun sendSosMsgRestoreDataReq(
        reqMsg: SOSMsgRestoreDataReq,
        toNode: String?,
        successListener: CommonMessageSender.OnSuccessCallBack?,
        failedListener: CommonMessageSender.OnFailedCallBack?
    )

    fun sendSosMsgResultSendMessageReq(
        result: String,
        messageKey: String,
        toNode: String?,
        successListener: CommonMessageSender.OnSuccessCallBack?,
        failedListener: CommonMessageSender.OnFailedCallBack?
    )
}
