/*
 * Defines a closed set of 23 singleton identifiers that carry no data or behavior. A value is told
 * apart only by which object it is, so a when over SOSResMsgId can cover every case without an
 * else branch.
 */
package com.samsung.android.companionservice.sos.smscontroller.smssender

/**
 * Adding an object here makes any when expression that lists every case without else stop
 * compiling until it handles the new one.
 */
sealed class SOSResMsgId{

    object InitializeSendSosRes : SOSResMsgId()

    object InitializeFDRes : SOSResMsgId()

    object HomeKeyPressTimesRes : SOSResMsgId()

    object SendSOSRes : SOSResMsgId()

    object SendFDRes : SOSResMsgId()

    object SSCountDownValueRes : SOSResMsgId()

    object SSShareMessageRes : SOSResMsgId()

    object SSWarningSoundRes : SOSResMsgId()

    object SSMakeCallToRes : SOSResMsgId()

    object FDCountDownValueRes : SOSResMsgId()

    object FDShareMessageRes : SOSResMsgId()

    object FDWarningSoundRes : SOSResMsgId()

    object ExposeMedicalInfoPageRes : SOSResMsgId()

    object ExposeContactPageRes : SOSResMsgId()

    object FDMakeCallToRes : SOSResMsgId()

    object FDSensitivityModeRes : SOSResMsgId()

    object FDStartAlertRes : SOSResMsgId()

    object FDStopAlertRes : SOSResMsgId()

    object SSV4CountDownRes : SOSResMsgId()

    object FDV4CountDownRes : SOSResMsgId()

    object SSRequireSwipeToCallRes : SOSResMsgId()

    object FDRequireSwipeToCallRes : SOSResMsgId()

    object FDPlayWarningSoundOnPhoneRes : SOSResMsgId()

}
