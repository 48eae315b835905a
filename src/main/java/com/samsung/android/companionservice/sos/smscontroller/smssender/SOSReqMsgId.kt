/*
 * Lists request kinds as a closed set of stateless singleton objects, so each kind compares by
 * identity and a when over SOSReqMsgId can be exhaustive without an else branch. Adding a subclass
 * makes such exhaustive when expressions fail to compile until the new case is handled.
 */
package com.samsung.android.companionservice.sos.smscontroller.smssender

sealed class SOSReqMsgId {
    object SendSOSReq : SOSReqMsgId()
    object SosCountdownReq : SOSReqMsgId()
    object SendFDReq : SOSReqMsgId()
    object FDPlayWarningSoundOnPhoneReq : SOSReqMsgId()
    object FDSensitivityModeReq : SOSReqMsgId()
    object FDSensitivityReq : SOSReqMsgId()
    object GetSosSettingsReq : SOSReqMsgId()
    object HomeKeyPressTimesReq : SOSReqMsgId()
    object TestSoundReq : SOSReqMsgId()
    object FDWarningSoundReq : SOSReqMsgId()
    object SSWarningSoundReq : SOSReqMsgId()
    object SSV4CountDownReq : SOSReqMsgId()
    object SSCountDownValueReq : SOSReqMsgId()
    object FDV4CountDownReq : SOSReqMsgId()
    object FDCountDownValueReq : SOSReqMsgId()
    object SSMakeCallToReq : SOSReqMsgId()
    object FDMakeCallToReq : SOSReqMsgId()
    object SSShareMessageReq : SOSReqMsgId()
    object FDShareMessageReq : SOSReqMsgId()
    object SSRequireSwipeToCallReq : SOSReqMsgId()
    object FDRequireSwipeToCallReq : SOSReqMsgId()
    object FDAlertStopAlertReq : SOSReqMsgId()
}
