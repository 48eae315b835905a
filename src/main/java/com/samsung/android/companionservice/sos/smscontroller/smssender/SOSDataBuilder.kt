/*
 * Turns an SOS message identifier plus a payload into a JSON string by filling one request or
 * response class per identifier and serializing it with Gson. buildReq picks the message class
 * from the SOSReqMsgId subtype, stamps a fresh random eight-digit request id and the device
 * address, and copies whichever SOSData fields that message needs. buildRes does the same for
 * SOSResMsgId but takes the request id and result string from the caller, so the caller decides
 * which id a response carries. Both methods keep no state between calls: each call creates new
 * message objects and a new Gson instance.
 */
package com.samsung.android.companionservice.sos.smscontroller.smssender

import com.google.gson.Gson
import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.aidl.sos.SOSFallDetectionSensitivityModeReq
import com.samsung.android.companionservice.aidl.sos.SOSFallDetectionSensitivityModeRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgExposeContactPageRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgExposeMedicalInfoPageRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDAlertStartAlertRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDAlertStopAlertReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDAlertStopAlertRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDCountDownValueReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDCountDownValueRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDMakeCallToReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDMakeCallToRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDPlayWarningSoundOnPhoneReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDPlayWarningSoundOnPhoneRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDRequireSwipeToCallReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDRequireSwipeToCallRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDShareMessageReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDShareMessageRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDV4CountDownStatusReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDV4CountDownStatusRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDWarningSoundReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDWarningSoundRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgFallDetectionReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgFallDetectionRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgFallDetectionSensitivityReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgGetSosSettingsReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgInitializeFallDetectionRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgInitializeSendSosRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgSSCountDownValueReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgSSCountDownValueRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgSSMakeCallToReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgSSMakeCallToRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgSSRequireSwipeToCallReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgSSRequireSwipeToCallRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgSSShareMessageReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgSSShareMessageRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgSSV4CountDownStatusReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgSSV4CountDownStatusRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgSSWarningSoundReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgSSWarningSoundRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgSendSosCountdownReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgSendSosHomeKeyCountReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgSendSosHomeKeyCountRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgSendSosReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgSendSosRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgTestSoundReq
import kotlin.random.Random

/**
 * Holds only the two id bounds and no mutable state, so neither builder needs setup or a
 * particular call order before use.
 */
object SOSDataBuilder {
    /**
     * Exclusive upper bound for Random.nextInt, so 99999999 itself is never drawn and the largest
     * id produced is 99999998.
     */
    private const val REQUEST_ID_MAX_VALUE = 99999999
    /**
     * Inclusive lower bound; with the exclusive maximum it keeps every generated request id at
     * exactly eight digits, from 10000000 to 99999998.
     */
    private const val REQUEST_ID_MIN_VALUE = 10000000

    /**
     * Builds the JSON request for msgId. The when has no else branch, so it compiles only while it
     * covers every SOSReqMsgId subtype, and adding a subtype forces a new branch here. Each branch
     * reads only the SOSData fields its message needs and ignores the rest, so callers must put
     * the payload in the matching field: for example, HomeKeyPressTimesReq sends value.intData and
     * ignores boolData.
     */
    fun buildReq(address: String, msgId: SOSReqMsgId, value: SOSData): String = when (msgId) {
        is SOSReqMsgId.SendSOSReq -> Gson().toJson(
            SOSMsgSendSosReq().apply {
                // A new id is drawn on every call and is not stored in this object, so pairing a
                // later response with this request is up to whoever handles the returned JSON; two
                // calls may also draw the same id.
                requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE)
                // The address is copied unchecked into deviceId in every branch of both builders.
                deviceId = address
                // Only boolData is used here; intData and stringData in value have no effect on
                // this message.
                sendSosStatus = value.boolData
            }
        )

        is SOSReqMsgId.SendFDReq -> Gson().toJson(
            SOSMsgFallDetectionReq().apply {
                requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE)
                deviceId = address
                fallDetectionStatus = value.boolData
            }
        )

        is SOSReqMsgId.SosCountdownReq -> Gson().toJson(
            SOSMsgSendSosCountdownReq().apply {
                requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE)
                deviceId = address
                showCountDown = value.boolData
            }
        )

        is SOSReqMsgId.GetSosSettingsReq -> Gson().toJson(
            SOSMsgGetSosSettingsReq().apply {
                requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE)
                // This message carries no payload, so value is accepted but none of its fields are
                // read.
                deviceId = address
            }
        )

        is SOSReqMsgId.HomeKeyPressTimesReq -> Gson().toJson(
            SOSMsgSendSosHomeKeyCountReq().apply {
                requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE)
                deviceId = address
                // Integer payload: the count comes from value.intData, not boolData.
                sendSosHomekeycount = value.intData
            }
        )

        is SOSReqMsgId.FDSensitivityReq -> Gson().toJson(
            SOSMsgFallDetectionSensitivityReq().apply {
                requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE)
                deviceId = address
                // Here sensitivity is a boolean taken from boolData, unlike FDSensitivityModeReq
                // below, which sends an integer mode from intData.
                sensitivity = value.boolData
            }
        )

        is SOSReqMsgId.FDSensitivityModeReq -> Gson().toJson(
            SOSFallDetectionSensitivityModeReq().apply {
                requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE)
                deviceId = address
                sensitivityMode = value.intData
            }
        )

        is SOSReqMsgId.FDCountDownValueReq -> Gson().toJson(
            SOSMsgFDCountDownValueReq().apply {
                requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE)
                deviceId = address
                // The FD and SS count-down value requests are filled the same way from intData and
                // differ only in the message class Gson serializes.
                countDownValue = value.intData
            }
        )

        is SOSReqMsgId.SSCountDownValueReq -> Gson().toJson(
            SOSMsgSSCountDownValueReq().apply {
                requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE)
                deviceId = address
                countDownValue = value.intData
            }
        )

        is SOSReqMsgId.SSWarningSoundReq -> Gson().toJson(
            SOSMsgSSWarningSoundReq().apply {
                requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE)
                deviceId = address
                shouldPlay = value.boolData
            }
        )

        is SOSReqMsgId.SSRequireSwipeToCallReq -> Gson().toJson(
            SOSMsgSSRequireSwipeToCallReq().apply {
                requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE)
                deviceId = address
                shouldSwipe = value.boolData
            }
        )

        is SOSReqMsgId.FDRequireSwipeToCallReq -> Gson().toJson(
            SOSMsgFDRequireSwipeToCallReq().apply {
                requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE)
                deviceId = address
                shouldSwipe = value.boolData
            }
        )

        is SOSReqMsgId.FDPlayWarningSoundOnPhoneReq -> Gson().toJson(
            SOSMsgFDPlayWarningSoundOnPhoneReq().apply {
                requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE)
                deviceId = address
                shouldPlay = value.boolData
            }
        )

        is SOSReqMsgId.FDAlertStopAlertReq -> Gson().toJson(
            SOSMsgFDAlertStopAlertReq().apply {
                requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE)
                // As with GetSosSettingsReq, no field of value is read for this message.
                deviceId = address
            }
        )

        is SOSReqMsgId.TestSoundReq -> Gson().toJson(
            SOSMsgTestSoundReq().apply {
                requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE)
                deviceId = address
                // This is one of three branches, with the two MakeCallTo requests, that read two
                // payload fields: stringData becomes emergencyType and boolData becomes status. If
                // stringData is null, Gson's default settings leave emergencyType out of the JSON
                // instead of writing null.
                emergencyType = value.stringData
                status = value.boolData
            }
        )

        is SOSReqMsgId.FDWarningSoundReq -> Gson().toJson(
            SOSMsgFDWarningSoundReq().apply {
                requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE)
                deviceId = address
                shouldPlay = value.boolData
            }
        )

        is SOSReqMsgId.SSShareMessageReq -> Gson().toJson(
            SOSMsgSSShareMessageReq().apply {
                requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE)
                deviceId = address
                shouldSend = value.boolData
            }
        )

        is SOSReqMsgId.FDShareMessageReq -> Gson().toJson(
            SOSMsgFDShareMessageReq().apply {
                requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE)
                deviceId = address
                shouldSend = value.boolData
            }
        )

        is SOSReqMsgId.SSMakeCallToReq -> Gson().toJson(
            SOSMsgSSMakeCallToReq().apply {
                requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE)
                deviceId = address
                // The call target comes from stringData, and boolData marks whether it is a custom
                // number, so one SOSData carries both parts; FDMakeCallToReq below fills the same
                // two fields the same way.
                makeCallToValue = value.stringData
                isCustomNumber = value.boolData
            }
        )
        is SOSReqMsgId.FDMakeCallToReq -> Gson().toJson(
            SOSMsgFDMakeCallToReq().apply {
                requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE)
                deviceId = address
                makeCallToValue = value.stringData
                isCustomNumber = value.boolData
            }
        )

        is SOSReqMsgId.SSV4CountDownReq -> Gson().toJson(
            SOSMsgSSV4CountDownStatusReq().apply {
                requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE)
                deviceId = address
                // shouldcountdown is filled from boolData; the FD variant below is identical apart
                // from its class.
                shouldcountdown= value.boolData
            }
        )
        is SOSReqMsgId.FDV4CountDownReq -> Gson().toJson(
            SOSMsgFDV4CountDownStatusReq().apply {
                requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE)
                deviceId = address
                shouldcountdown= value.boolData
            }
        )
    }

    /**
     * Builds the JSON response for msgId. Unlike buildReq, requestId is not generated but copied
     * from the caller, and result is copied as given with no checks. The two id sets are not
     * one-to-one: FDStartAlertRes, InitializeSendSosRes and InitializeFDRes, for example, have no
     * branch in buildReq, and TestSoundReq has no branch here. As in buildReq, the when has no
     * else, so a new SOSResMsgId subtype will not compile until it gets a branch.
     */
    fun buildRes(address: String, msgId: SOSResMsgId, result: String, requestId: Int): String = when (msgId) {
        is SOSResMsgId.SendSOSRes -> Gson().toJson(
            SOSMsgSendSosRes().apply {
                // The this qualifier is required: inside apply the bare name requestId resolves to
                // the function parameter, a read-only val, so without it the line would try to
                // reassign the parameter and fail to compile.
                this.requestId = requestId
                // deviceId needs no qualifier because no parameter shares its name.
                deviceId = address
                // result is also a parameter name, so this.result is needed to reach the message
                // field.
                this.result = result
            }
        )

        is SOSResMsgId.SendFDRes -> Gson().toJson(
            SOSMsgFallDetectionRes().apply {
                this.requestId = requestId
                deviceId = address
                this.result = result
            }
        )

        is SOSResMsgId.InitializeSendSosRes -> Gson().toJson(
            SOSMsgInitializeSendSosRes().apply {
                this.requestId = requestId
                deviceId = address
                this.result = result
            }
        )

        is SOSResMsgId.InitializeFDRes -> Gson().toJson(
            SOSMsgInitializeFallDetectionRes().apply {
                this.requestId = requestId
                deviceId = address
                this.result = result
            }
        )

        is SOSResMsgId.HomeKeyPressTimesRes -> Gson().toJson(
            SOSMsgSendSosHomeKeyCountRes().apply {
                this.requestId = requestId
                deviceId = address
                this.result = result
            }
        )

        is SOSResMsgId.FDSensitivityModeRes -> Gson().toJson(
            SOSFallDetectionSensitivityModeRes().apply {
                // Sensitivity mode has a response branch, but the boolean FDSensitivityReq built
                // in buildReq has none here.
                this.requestId = requestId
                deviceId = address
                this.result = result
            }
        )

        is SOSResMsgId.ExposeContactPageRes -> Gson().toJson(
            SOSMsgExposeContactPageRes().apply {
                this.requestId = requestId
                deviceId = address
                this.result = result
            }
        )

        is SOSResMsgId.ExposeMedicalInfoPageRes -> Gson().toJson(
            SOSMsgExposeMedicalInfoPageRes().apply {
                this.requestId = requestId
                deviceId = address
                this.result = result
            }
        )

        is SOSResMsgId.FDPlayWarningSoundOnPhoneRes -> Gson().toJson(
            SOSMsgFDPlayWarningSoundOnPhoneRes().apply {
                this.requestId = requestId
                deviceId = address
                this.result = result
            }
        )

        is SOSResMsgId.SSRequireSwipeToCallRes -> Gson().toJson(
            SOSMsgSSRequireSwipeToCallRes().apply {
                this.requestId = requestId
                deviceId = address
                this.result = result
            }
        )

        is SOSResMsgId.FDRequireSwipeToCallRes -> Gson().toJson(
            SOSMsgFDRequireSwipeToCallRes().apply {
                this.requestId = requestId
                deviceId = address
                this.result = result
            }
        )

        is SOSResMsgId.FDStartAlertRes -> Gson().toJson(
            SOSMsgFDAlertStartAlertRes().apply {
                this.requestId = requestId
                deviceId = address
                this.result = result
            }
        )

        is SOSResMsgId.FDStopAlertRes -> Gson().toJson(
            SOSMsgFDAlertStopAlertRes().apply {
                // This pairs with FDAlertStopAlertReq even though the identifier is named
                // FDStopAlertRes rather than following the request's name.
                this.requestId = requestId
                deviceId = address
                this.result = result
            }
        )

        is SOSResMsgId.FDCountDownValueRes -> Gson().toJson(
            SOSMsgFDCountDownValueRes().apply {
                this.requestId = requestId
                deviceId = address
                this.result = result
            }
        )

        is SOSResMsgId.SSCountDownValueRes -> Gson().toJson(
            SOSMsgSSCountDownValueRes().apply {
                // Paired with SSCountDownValueReq; like every response here it carries only the
                // request id, device id and result, and none of the request's payload.
                this.requestId = requestId
                deviceId = address
                this.result = result
            }
        )

        is SOSResMsgId.SSWarningSoundRes -> Gson().toJson(
            SOSMsgSSWarningSoundRes().apply {
                this.requestId = requestId
                deviceId = address
                this.result = result
            }
        )

        is SOSResMsgId.FDWarningSoundRes -> Gson().toJson(
            SOSMsgFDWarningSoundRes().apply {
                this.requestId = requestId
                deviceId = address
                this.result = result
            }
        )

        is SOSResMsgId.SSShareMessageRes -> Gson().toJson(
            SOSMsgSSShareMessageRes().apply {
                this.requestId = requestId
                deviceId = address
                this.result = result
            }
        )

        is SOSResMsgId.FDShareMessageRes -> Gson().toJson(
            SOSMsgFDShareMessageRes().apply {
                this.requestId = requestId
                deviceId = address
                this.result = result
            }
        )

        is SOSResMsgId.SSMakeCallToRes -> Gson().toJson(
            SOSMsgSSMakeCallToRes().apply {
                this.requestId = requestId
                deviceId = address
                this.result = result
            }
        )

        is SOSResMsgId.FDMakeCallToRes -> Gson().toJson(
            SOSMsgFDMakeCallToRes().apply {
                this.requestId = requestId
                deviceId = address
                this.result = result
            }
        )

        is SOSResMsgId.SSV4CountDownRes -> Gson().toJson(
            SOSMsgSSV4CountDownStatusRes().apply {
                // Every branch, the two V4 count-down responses included, sets the same three
                // fields; only the serialized class differs, so the JSON keys depend on how Gson
                // maps each class's fields.
                this.requestId=requestId
                deviceId=address
                this.result=result
            }
        )

        is SOSResMsgId.FDV4CountDownRes -> Gson().toJson(
            SOSMsgFDV4CountDownStatusRes().apply {
                this.requestId=requestId
                deviceId=address
                this.result=result
            }
        )
    }
}
