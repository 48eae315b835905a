/*
 * Turns restore settings, passed in as plain parameters, into JSON request strings, with one
 * builder for each request format from V1 to V5. Every builder draws a fresh random eight-digit
 * request id, wraps it with the arguments in the matching request class, and serializes the result
 * with a new Gson instance. The object keeps no state between calls, so the builders can be called
 * in any order. Each later format adds or reshapes fields rather than reusing an earlier one.
 */
package com.samsung.android.companionservice.sos.smscontroller.smssender

import com.google.gson.Gson
import com.samsung.android.companionservice.sos.messages.restore.SOSMsgRestoreDataReqV1
import com.samsung.android.companionservice.sos.messages.restore.SOSMsgRestoreDataReqV2
import com.samsung.android.companionservice.sos.messages.restore.SOSMsgRestoreDataReqV3
import com.samsung.android.companionservice.sos.messages.restore.SOSMsgRestoreDataReqV4
import com.samsung.android.companionservice.sos.messages.restore.SOSMsgRestoreDataReqV5
import kotlin.random.Random

/**
 * Stateless: each call builds its own Gson and request object, so no call depends on an earlier
 * one.
 */
object SOSRestoreDataBuilder {

    /**
     * Inclusive lower bound of the request id; together with the upper bound, it keeps every id at
     * exactly eight decimal digits.
     */
    private const val REQUEST_ID_MIN_VALUE = 10000000
    /**
     * Passed as the exclusive until argument of Random.nextInt, so this value itself is never
     * drawn and ids range from 10000000 to 99999998. Ids are random rather than sequential, so two
     * requests can receive the same id.
     */
    private const val REQUEST_ID_MAX_VALUE = 99999999

    /**
     * Oldest format, with one shared countdown flag and a single call target given as a name and a
     * number. The number and name lists are passed through as given, and their lengths are not
     * compared.
     */
    fun buildRestoreDataReqV1(
        address: String,
        sendSosStatus: Boolean,
        fallDetectionStatus: Boolean,
        countDownStatus: Boolean,
        emergencyNumberList: List<String>,
        emergencyNameList: List<String>,
        makeCallToName: String,
        makeCallToNumber: String
    ): String{
       // The requestId is drawn per call, so serializing the same arguments twice yields strings
       // that differ in that field. JSON keys follow the fields of SOSMsgRestoreDataReqV1 as Gson
       // maps them, not these parameter names.
       return Gson().toJson(SOSMsgRestoreDataReqV1(
            requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE),
            deviceId = address,
            sendSos = sendSosStatus,
            fallDetection = fallDetectionStatus,
            countDown = countDownStatus,
            emergencyContactNumber = emergencyNumberList,
            emergencyContactName = emergencyNameList,
            emergencyCallName = makeCallToName,
            emergencyCallNumber = makeCallToNumber
        ))

    }

    /**
     * Same inputs as V1 plus a boolean sensitivity flag, copied under the same name.
     */
    fun buildRestoreDataReqV2(
        address: String,
        sendSosStatus: Boolean,
        fallDetectionStatus: Boolean,
        countDownStatus: Boolean,
        emergencyNumberList: List<String>,
        emergencyNameList: List<String>,
        makeCallToName: String,
        makeCallToNumber: String,
        fdSensitivityStatus: Boolean
    ): String{
        // All parameters are non-null Kotlin types, so Gson drops no field as null, and empty
        // lists become empty JSON arrays.
        return Gson().toJson(SOSMsgRestoreDataReqV2(
                requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE),
                deviceId = address,
                sendSos = sendSosStatus,
                fallDetection = fallDetectionStatus,
                countDown = countDownStatus,
                emergencyContactNumber = emergencyNumberList,
                emergencyContactName = emergencyNameList,
                emergencyCallName = makeCallToName,
                emergencyCallNumber = makeCallToNumber,
                fdSensitivityStatus = fdSensitivityStatus
            ))

    }

    /**
     * Replaces V2's boolean sensitivity flag with an integer and adds a home key count. Neither
     * integer is range-checked here, so zero or negatives are written out as is.
     */
    fun buildRestoreDataReqV3(
        address: String,
        sendSosStatus: Boolean,
        fallDetectionStatus: Boolean,
        countDownStatus: Boolean,
        emergencyNumberList: List<String>,
        emergencyNameList: List<String>,
        makeCallToName: String,
        makeCallToNumber: String,
        sendSosHomeKeyCount: Int,
        fdSettingsStatus: Int
    ): String{
        // Parameter and field names differ here: fdSettingsStatus goes to
        // detectFallSensitivityMode, and sendSosHomeKeyCount goes to sendSosHomekeycount.
        return Gson().toJson(SOSMsgRestoreDataReqV3(
            requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE),
            deviceId = address,
            sendSos = sendSosStatus,
            fallDetection = fallDetectionStatus,
            countDown = countDownStatus,
            emergencyContactNumber = emergencyNumberList,
            emergencyContactName = emergencyNameList,
            emergencyCallName = makeCallToName,
            emergencyCallNumber = makeCallToNumber,
            sendSosHomekeycount = sendSosHomeKeyCount,
            detectFallSensitivityMode = fdSettingsStatus
        ))

    }

    /**
     * Splits the settings per feature into separate countdown flags, call targets, warning sound
     * flags, countdown values and share flags for the ss and fd groups, and drops the single call
     * name and number. customFDCountDown is declared before customSSCountDown, the reverse of the
     * custom number pair, so positional callers must follow this order.
     */
    fun buildRestoreDataReqV4(
        address: String,
        sendSosStatus: Boolean,
        fallDetectionStatus: Boolean,
        emergencyNumberList: List<String>,
        emergencyNameList: List<String>,
        sendSosCountDown: Boolean,
        fallDetectionCountDown: Boolean,
        ssEmergencyCallTo: String,
        ssPlayWarningSound: Boolean,
        ssCountDownValue: Int,
        ssShareEmergencyStatus: Boolean,
        fdEmergencyCallTo: String,
        fdPlayWarningSound: Boolean,
        fdCountDownValue: Int,
        fdShareEmergencyStatus: Boolean,
        fdSettingsStatus: Int,
        customSSNumber: String,
        customFDNumber: String,
        customFDCountDown: String,
        customSSCountDown: String
    ): String{
        // Named arguments make this mapping independent of the parameter order above, so the two
        // custom countdown strings still land in their own fields.
        return Gson().toJson(
            SOSMsgRestoreDataReqV4(
            requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE),
            deviceId = address,
            sendSos = sendSosStatus,
            fallDetection = fallDetectionStatus,
            emergencyContactNumber = emergencyNumberList,
            emergencyContactName = emergencyNameList,
            sendSosCountDown = sendSosCountDown,
            fallDetectionCountDown = fallDetectionCountDown,
            ssEmergencyCallTo = ssEmergencyCallTo,
            ssPlayWarningSound = ssPlayWarningSound,
            ssCountDownValue = ssCountDownValue,
            ssShareEmergencyStatus = ssShareEmergencyStatus,
            fdEmergencyCallTo = fdEmergencyCallTo,
            fdPlayWarningSound = fdPlayWarningSound,
            fdCountDownValue = fdCountDownValue,
            fdShareEmergencyStatus = fdShareEmergencyStatus,
            detectFallSensitivityMode = fdSettingsStatus,
            customSSNumber = customSSNumber,
            customFDNumber = customFDNumber,
            customSSCountDown = customSSCountDown,
            customFDCountDown = customFDCountDown
        ))

    }

    /**
     * Takes every V4 parameter in the same order and appends three booleans, so a positional V4
     * call extends by adding those three at the end.
     */
    fun buildRestoreDataReqV5(
        address: String,
        sendSosStatus: Boolean,
        fallDetectionStatus: Boolean,
        emergencyNumberList: List<String>,
        emergencyNameList: List<String>,
        sendSosCountDown: Boolean,
        fallDetectionCountDown: Boolean,
        ssEmergencyCallTo: String,
        ssPlayWarningSound: Boolean,
        ssCountDownValue: Int,
        ssShareEmergencyStatus: Boolean,
        fdEmergencyCallTo: String,
        fdPlayWarningSound: Boolean,
        fdCountDownValue: Int,
        fdShareEmergencyStatus: Boolean,
        fdSettingsStatus: Int,
        customSSNumber: String,
        customFDNumber: String,
        customFDCountDown: String,
        customSSCountDown: String,
        ssRequireSwipeToCall: Boolean,
        fdRequireSwipeToCall: Boolean,
        fdPlayWarningSoundWithPhone: Boolean
    ): String{
        // Same mapping as V4, plus the three trailing flags copied under their own names.
        return Gson().toJson(
                SOSMsgRestoreDataReqV5(
                    requestId = Random.nextInt(REQUEST_ID_MIN_VALUE, REQUEST_ID_MAX_VALUE),
                    deviceId = address,
                    sendSos = sendSosStatus,
                    fallDetection = fallDetectionStatus,
                    emergencyContactNumber = emergencyNumberList,
                    emergencyContactName = emergencyNameList,
                    sendSosCountDown = sendSosCountDown,
                    fallDetectionCountDown = fallDetectionCountDown,
                    ssEmergencyCallTo = ssEmergencyCallTo,
                    ssPlayWarningSound = ssPlayWarningSound,
                    ssCountDownValue = ssCountDownValue,
                    ssShareEmergencyStatus = ssShareEmergencyStatus,
                    fdEmergencyCallTo = fdEmergencyCallTo,
                    fdPlayWarningSound = fdPlayWarningSound,
                    fdCountDownValue = fdCountDownValue,
                    fdShareEmergencyStatus = fdShareEmergencyStatus,
                    detectFallSensitivityMode = fdSettingsStatus,
                    customSSNumber = customSSNumber,
                    customFDNumber = customFDNumber,
                    customSSCountDown = customSSCountDown,
                    customFDCountDown = customFDCountDown,
                    ssRequireSwipeToCall = ssRequireSwipeToCall,
                    fdRequireSwipeToCall = fdRequireSwipeToCall,
                    fdPlayWarningSoundWithPhone = fdPlayWarningSoundWithPhone
                ))

    }

}
