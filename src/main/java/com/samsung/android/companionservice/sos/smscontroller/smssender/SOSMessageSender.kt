/*
 * Builds safety-assistance messages, serializes them to JSON with Gson and hands each to the
 * shared CommonMessageSender on the "/w_apps_safety_assistance" path, then logs the returned data
 * id with the payload. Most methods fill a new request object and stamp it with this sender's
 * btAddress as deviceId and a random eight-digit request id. The two common methods forward a
 * caller-built string untouched. The send-message response method writes the caller's request id
 * instead of drawing one, and the restore method fills in the caller's own object. The optional
 * success and failure callbacks go straight through to send, and the data id it returns is used
 * only in the log line.
 */
package com.samsung.android.companionservice.sos.smscontroller.smssender

import com.google.gson.Gson
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.companionservice.aidl.sos.SOSMsgAgreementSosReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgEmergencyContactReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgMakeCallToReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgRequestSendMessageRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgRestoreDataReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgResultSendMessageReq
import com.samsung.android.companionservice.aidl.sos.SOSNumberWithServices
import com.samsung.android.companionservice.aidl.sos.message.emergency.SosMsgCountryWiseEmergencyNumberReq
import com.samsung.android.companionservice.aidl.sos.sync.SOSCountryWiseEmergencyListWithoutCustom
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.logutil.sosI2
import kotlin.random.Random

/**
 * Holds no mutable state of its own, so each call is independent and one instance serves every
 * message for the address it was built with.
 */
class SOSMessageSender(private val btAddress: String, private val commonMessageSender: CommonMessageSender) :
    SOSMessageSenderInterface {

    /**
     * Exposes the constructor's btAddress, the same value written as deviceId into every message
     * this class builds.
     */
    override val adapterAddress: String
        get() = btAddress

    companion object {
        /**
         * Random.nextInt(from, until) excludes the upper bound, so generated ids fall in
         * 10000000..99999998 and always have eight digits.
         */
        private const val REQUEST_ID_MIN_VALUE: Int = 10000000
        private const val REQUEST_ID_MAX_VALUE: Int = 99999999
        private const val TAG = "Sender"
    }

    /**
     * Nests the four number strings and the service list inside a
     * SOSCountryWiseEmergencyListWithoutCustom and attaches it to a new request. emergencyList is
     * assigned by reference, so Gson serializes whatever the list holds when toJson runs during
     * this call.
     */
    override fun sendCountryWiseEmergencyNumbers(
        ssSelectedNumber: String,
        fdSelectedNumber: String,
        ssDefaultNumber: String,
        fdDefaultNumber: String,
        emergencyList: List<SOSNumberWithServices>,
        toNode: String?,
        successListener: CommonMessageSender.OnSuccessCallBack?,
        failedListener: CommonMessageSender.OnFailedCallBack?
    ) {
        val msgCountryWiseEmergencyNumberReq = SosMsgCountryWiseEmergencyNumberReq()
        msgCountryWiseEmergencyNumberReq.requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE)
        msgCountryWiseEmergencyNumberReq.deviceId = btAddress

        val sosCountryWiseEmergencyListWithoutCustom = SOSCountryWiseEmergencyListWithoutCustom()
        sosCountryWiseEmergencyListWithoutCustom.ssSelectedNumber = ssSelectedNumber
        sosCountryWiseEmergencyListWithoutCustom.fdSelectedNumber = fdSelectedNumber
        sosCountryWiseEmergencyListWithoutCustom.ssDefaultNumber = ssDefaultNumber
        sosCountryWiseEmergencyListWithoutCustom.fdDefaultNumber = fdDefaultNumber
        sosCountryWiseEmergencyListWithoutCustom.numbersWithServices = emergencyList

        // The nested object must be attached before toJson, because serialization captures the
        // request as it stands at that moment.
        msgCountryWiseEmergencyNumberReq.emergencyServices = sosCountryWiseEmergencyListWithoutCustom
        val gson = Gson()
        val json = gson.toJson(msgCountryWiseEmergencyNumberReq)
        // The id that send returns is used here only for the log line, and both listeners are
        // passed on unchanged.
        val dataId = commonMessageSender.send(
            json,
            "/w_apps_safety_assistance",
            toNode,
            successListener,
            failedListener
        )
        sosI2("$TAG sending CountryWiseEmergencyNumbers [dataId = $dataId, data = $json]")
    }

    /**
     * Forwards a caller-built string as is, adding no request id or deviceId, so the caller must
     * put every field the receiver needs into data.
     */
    override fun sendSOSCommonSendReq(
        data: String,
        toNode: String?,
        successListener: CommonMessageSender.OnSuccessCallBack?,
        failedListener: CommonMessageSender.OnFailedCallBack?
    ) {
        val dataId = commonMessageSender.send(
            data,
            "/w_apps_safety_assistance",
            toNode,
            successListener,
            failedListener
        )
        sosI2("$TAG sending sendSOSCommonSendReq [dataId = $dataId, data = $data]")
    }

    /**
     * Works the same way as sendSOSCommonSendReq and differs only in its log label, so the request
     * or response nature lives entirely in the data the caller builds.
     */
    override fun sendSOSCommonSendRes(
        data: String,
        toNode: String?,
        successListener: CommonMessageSender.OnSuccessCallBack?,
        failedListener: CommonMessageSender.OnFailedCallBack?
    ) {
        val dataId = commonMessageSender.send(
            data,
            "/w_apps_safety_assistance",
            toNode,
            successListener,
            failedListener
        )
        sosI2("$TAG sending sendSOSCommonSendRes [dataId = $dataId, data = $data]")
    }

    /**
     * Both notice flags are set from non-null Booleans, so Gson writes them into the JSON even
     * when they are false.
     */
    override fun sendSosAgreementReq(
        globalNotice: Boolean,
        chinaNotice: Boolean,
        toNode: String?,
        successListener: CommonMessageSender.OnSuccessCallBack?,
        failedListener: CommonMessageSender.OnFailedCallBack?
    ) {
        val sosMsgAgreementSosReq = SOSMsgAgreementSosReq()
        sosMsgAgreementSosReq.requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE)
        sosMsgAgreementSosReq.deviceId = btAddress
        sosMsgAgreementSosReq.globalNotice = globalNotice
        sosMsgAgreementSosReq.chinaNotice = chinaNotice
        val gson = Gson()
        val json = gson.toJson(sosMsgAgreementSosReq)
        val dataId = commonMessageSender.send(
            json,
            "/w_apps_safety_assistance",
            toNode,
            successListener,
            failedListener
        )
        sosI2("$TAG sending sendSosAgreementReq [dataId = $dataId, data = $json]")
    }

    override fun sendSosMsgEmergencyContactReq(
        contactList: List<SOSContact>,
        toNode: String?,
        successListener: CommonMessageSender.OnSuccessCallBack?,
        failedListener: CommonMessageSender.OnFailedCallBack?
    ) {
        // Splits the contacts into two parallel lists, so index i of number and of name describe
        // the same contact. An empty contactList yields two empty arrays.
        val emergencyNumberList: ArrayList<String?> = ArrayList<String?>()
        val emergencyNameList: ArrayList<String?> = ArrayList<String?>()
        for (element in contactList) {
            emergencyNumberList.add(element.number)
            emergencyNameList.add(element.name)
        }
        val sosMsgEmergencyContactReq: SOSMsgEmergencyContactReq = SOSMsgEmergencyContactReq()
        sosMsgEmergencyContactReq.requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE)
        sosMsgEmergencyContactReq.deviceId = btAddress
        // Null numbers or names become empty strings rather than being dropped, which keeps the
        // two arrays the same length and aligned. For example, contacts ("112", null) and (null,
        // "Home") give number ["112", ""] and name ["", "Home"].
        sosMsgEmergencyContactReq.number = emergencyNumberList.map { it.orEmpty() }.toTypedArray()
        sosMsgEmergencyContactReq.name = emergencyNameList.map { it.orEmpty() }.toTypedArray()
        val gson = Gson()
        val json = gson.toJson(sosMsgEmergencyContactReq)
        val dataId = commonMessageSender.send(
            json,
            "/w_apps_safety_assistance",
            toNode,
            successListener,
            failedListener
        )
        sosI2("$TAG sending SOSMsgEmergencyContactReq [dataId = $dataId, data = $json]")
    }

    override fun sendSosMsgMakeCallToReq(
        emergencyName: String,
        emergencyNumber: String,
        toNode: String?,
        successListener: CommonMessageSender.OnSuccessCallBack?,
        failedListener: CommonMessageSender.OnFailedCallBack?
    ) {
        // The name and number are sent exactly as given, with no checks, alongside the usual id
        // and device fields.
        val sosMsgMakeCallToReq = SOSMsgMakeCallToReq()
        sosMsgMakeCallToReq.emergency_name = emergencyName
        sosMsgMakeCallToReq.emergency_number = emergencyNumber
        sosMsgMakeCallToReq.requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE)
        sosMsgMakeCallToReq.deviceId = btAddress
        val gson = Gson()
        val json = gson.toJson(sosMsgMakeCallToReq)
        val dataId = commonMessageSender.send(
            json,
            "/w_apps_safety_assistance",
            toNode,
            successListener,
            failedListener
        )
        sosI2("$TAG sending SosMsgMakeCallToReq [dataId = $dataId, data = $json]")
    }

    /**
     * Unlike the other builders, this method writes the requestId argument as given instead of
     * drawing a random one. messageKeyList is assigned by reference and serialized in its current
     * state.
     */
    override fun sendSosMsgRequestSendMessageRes(
        result: String,
        messageKeyList: Array<String>,
        requestId: Int,
        toNode: String?,
        successListener: CommonMessageSender.OnSuccessCallBack?,
        failedListener: CommonMessageSender.OnFailedCallBack?
    ) {
        val sosMsgRequestSendMessageRes = SOSMsgRequestSendMessageRes()
        sosMsgRequestSendMessageRes.deviceId = btAddress
        sosMsgRequestSendMessageRes.result = result
        sosMsgRequestSendMessageRes.requestId = requestId
        sosMsgRequestSendMessageRes.messageKeyList = messageKeyList
        val gson = Gson()
        val json = gson.toJson(sosMsgRequestSendMessageRes)
        val dataId = commonMessageSender.send(
            json,
            "/w_apps_safety_assistance",
            toNode,
            successListener,
            failedListener
        )
        sosI2("$TAG sending SosMsgRequestSendMessageRes [dataId = $dataId, data = $json]")
    }

    override fun sendSosMsgRestoreDataReq(
        reqMsg: SOSMsgRestoreDataReq,
        toNode: String?,
        successListener: CommonMessageSender.OnSuccessCallBack?,
        failedListener: CommonMessageSender.OnFailedCallBack?
    ) {
        // Writes into the caller's object, so after this call reqMsg carries this adapter's
        // deviceId and a new random requestId, replacing any values it held. Sending the same
        // object again draws another id.
        reqMsg.deviceId = btAddress
        reqMsg.requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE)
        val gson = Gson()
        val json = gson.toJson(reqMsg)
        val dataId = commonMessageSender.send(
            json,
            "/w_apps_safety_assistance",
            toNode,
            successListener,
            failedListener
        )
        sosI2("$TAG sending sendSosMsgRestoreDataReq [dataId = $dataId, data = $json]")
    }

    /**
     * Reports a result string for a single message key. All four fields are set before
     * serialization, so the JSON carries id, device, result and key.
     */
    override fun sendSosMsgResultSendMessageReq(
        result: String,
        messageKey: String,
        toNode: String?,
        successListener: CommonMessageSender.OnSuccessCallBack?,
        failedListener: CommonMessageSender.OnFailedCallBack?
    ) {
        val sosMsgResultSendMessageReq = SOSMsgResultSendMessageReq()
        sosMsgResultSendMessageReq.requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE)
        sosMsgResultSendMessageReq.deviceId = btAddress
        sosMsgResultSendMessageReq.result = result
        sosMsgResultSendMessageReq.messageKey = messageKey
        val gson = Gson()
        val json = gson.toJson(sosMsgResultSendMessageReq)
        val dataId = commonMessageSender.send(
            json,
            "/w_apps_safety_assistance",
            toNode,
            successListener,
            failedListener
        )
        sosI2("$TAG sending SOSMsgResultSendMessageReq [dataId = $dataId, data = $json]")
    }


}
