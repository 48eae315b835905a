/*
 * Answers read requests for one watch's SOS settings, mostly by pulling values from the
 * preferences store held by SOSService, keyed by watch id. Contact lists and country emergency
 * numbers come back as whole lists. getSosData maps a numeric request id to one stored value and
 * wraps it in an SOSData. A few entries build text from contact lists through SOSUtils instead of
 * reading a stored value, and one query clears a stored flag after reading it, so it changes state
 * as well as reporting it.
 */
package com.samsung.android.companionservice.sos.handlerandobserver

import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.aidl.sos.SOSNumberWithServices
import com.samsung.android.companionservice.sos.helpers.SOSUtils
import com.samsung.android.companionservice.sos.logutil.sosE
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.tosmigration.SOSApiFromContact

/**
 * Keeps no state beyond the service reference. Each result is read fresh at call time, either from
 * sosService.preferences or, for the terms-of-service contact check, from SOSApiFromContact.
 */
class SOSDirectGetApiHandler(private val sosService: SOSService) {
    /**
     * Reads the same contact list as retrieveSosEmergencyContactList but requires a non-null watch
     * id.
     */
    fun getSOSEmergencyContactList(watchId: String): List<SOSContact> {
        val retrievedSosEmergencyContactList = sosService.preferences.retrieveSosEmergencyContactList(watchId)
        return retrievedSosEmergencyContactList
    }

    fun getSosCountryEmergencyNumbers(watchId: String): List<SOSNumberWithServices> {
        val sosCountryNumbers = sosService.preferences.retrieveCountryWiseEmergencyNumber(watchId)
        return sosCountryNumbers
    }

    /**
     * Matches reqId against the ordinal of each SOSConstants.GetValueReqId entry, so callers must
     * send the ordinal, and reordering that enum changes which value a given number returns. For
     * example, a reqId equal to SSCountDownValue.ordinal returns an SOSData whose intData holds
     * the stored SS countdown value.
     */
    fun getSosData(watchId: String, reqId: Int): SOSData {
        val sosData = when (reqId) {
            // Each branch fills only one SOSData field (intData, boolData or stringData), so the
            // caller must read the field that matches the request id.
            SOSConstants.GetValueReqId.SOSCurrentVersion.ordinal -> SOSData(intData = sosService.preferences.retrieveCurrentlyUsedSosVersion(watchId))
            SOSConstants.GetValueReqId.SOSSendSOSStatus.ordinal -> SOSData(boolData = sosService.preferences.retrieveSosSendSosStatus(watchId))
            SOSConstants.GetValueReqId.SOSHomeKeyPressCount.ordinal -> SOSData(intData = sosService.preferences.retrieveHomeKeyPressTimes(watchId))
            SOSConstants.GetValueReqId.SOSFDSettingsStatus.ordinal -> SOSData(intData = sosService.preferences.retrieveFallDetectionSettingsStatus(watchId))
            SOSConstants.GetValueReqId.SOSFDSensitivityStatus.ordinal -> SOSData(boolData = sosService.preferences.retrieveFallDetectionSensitivityStatus(watchId))
            SOSConstants.GetValueReqId.SOSFDDetectFallState.ordinal -> SOSData(boolData = sosService.preferences.retrieveSosFallsDetectStatus(watchId))
            // This is not a stored value: SOSUtils builds the text from the current emergency
            // contact list, so it follows any change to that list.
            SOSConstants.GetValueReqId.SOSSendMessageToText.ordinal -> SOSData(stringData =
            SOSUtils.prepareSendMessageToPersonString(getSOSEmergencyContactList(watchId)))
            SOSConstants.GetValueReqId.SOSMakeCallToPersonPosition.ordinal -> SOSData(intData = sosService.preferences.retrieveMakeCallToPersonPosition(watchId))
            SOSConstants.GetValueReqId.SOSSendSosesCountDownState.ordinal -> SOSData(boolData = sosService.preferences.retrieveSsCountDownStatus(watchId))
            SOSConstants.GetValueReqId.SSShareEmergencyStatus.ordinal -> SOSData(boolData = sosService.preferences.retrieveSSShareMessageStatus(watchId))
            SOSConstants.GetValueReqId.SSWarningSoundStatus.ordinal -> SOSData(boolData = sosService.preferences.retrieveSOSSSWarningSoundStatus(watchId))
            SOSConstants.GetValueReqId.FDWarningSoundStatus.ordinal -> SOSData(boolData = sosService.preferences.retrieveSOSFDWarningSoundStatus(watchId))
            SOSConstants.GetValueReqId.FDShareEmergencyStatus.ordinal -> SOSData(boolData = sosService.preferences.retrieveFDShareMessageStatus(watchId))
            SOSConstants.GetValueReqId.SSCountDownValue.ordinal -> SOSData(intData = sosService.preferences.retrieveSSCountDownValue(watchId))
            SOSConstants.GetValueReqId.FDCountDownValue.ordinal -> SOSData(intData = sosService.preferences.retrieveFDCountDownValue(watchId))
            SOSConstants.GetValueReqId.SSCountDownCustomValue.ordinal -> SOSData(stringData = sosService.preferences.getSSCountDownCustomValue(watchId))
            SOSConstants.GetValueReqId.FDCountDownCustomValue.ordinal -> SOSData(stringData = sosService.preferences.getFDCountDownCustomValue(watchId))
            SOSConstants.GetValueReqId.SSMakeCallToValue.ordinal -> SOSData(stringData = sosService.preferences.retrieveSSEmergencyMakeCallTo(watchId))
            SOSConstants.GetValueReqId.SSMakeCallToCustomValue.ordinal -> {
                SOSData(
                        stringData = sosService.preferences.retrieveSSMakeCallToCustomValue(watchId)
                )
            }
            SOSConstants.GetValueReqId.FDMakeCallToValue.ordinal -> SOSData(stringData = sosService.preferences.retrieveFDEmergencyMakeCallTo(watchId))
            SOSConstants.GetValueReqId.FDMakeCallToCustomValue.ordinal -> {
                SOSData(
                        stringData = sosService.preferences.retrieveFDMakeCallToCustomValue(watchId)
                )
            }
            // Loads the full contact list and reports only its size, so an empty list gives
            // intData 0.
            SOSConstants.GetValueReqId.SOSEmergencyContactListSize.ordinal -> SOSData(intData = sosService.preferences.retrieveSosEmergencyContactList(watchId).size)
            SOSConstants.GetValueReqId.WatchPermissionPopupStatus.ordinal -> {
                SOSData(
                        boolData = sosService.preferences.retrieveWatchPermissionPopupStatus(watchId)
                )
            }
            SOSConstants.GetValueReqId.ChinaThirdPartyConditionStatus.ordinal -> {
                SOSData(
                        boolData = sosService.preferences.getChinaThirdPartyConditionStatus(watchId)
                )
            }
            SOSConstants.GetValueReqId.SSV4CountDownStatus.ordinal -> {
                SOSData(
                        boolData = sosService.preferences.retrieveSSV4CountDownStatus(watchId)
                )
            }

            SOSConstants.GetValueReqId.FDV4CountDownStatus.ordinal -> {
                SOSData(boolData = sosService.preferences.retrieveFDV4CountDownStatus(watchId))
            }

            SOSConstants.GetValueReqId.KidsShowOnLockScreenStatus.ordinal -> SOSData(boolData = sosService.preferences.retrieveKidsShowOnLockScreenStatus(watchId))
            SOSConstants.GetValueReqId.SSRequireSwipeToCallStatus.ordinal -> SOSData(boolData = sosService.preferences.retrieveSOSSSRequireSwipeToCallStatus(watchId))
            SOSConstants.GetValueReqId.FDRequireSwipeToCallStatus.ordinal -> SOSData(boolData = sosService.preferences.retrieveSOSFDRequireSwipeToCallStatus(watchId))
            SOSConstants.GetValueReqId.FDPlayWarningSoundOnPhoneStatus.ordinal -> {
                SOSData(
                        boolData = sosService.preferences.retrieveSOSFDPlayWarningSoundOnPhoneStatus(watchId)
                )
            }
            SOSConstants.GetValueReqId.FDTestSoundStatus.ordinal ->
                SOSData(boolData = sosService.preferences.retrieveSOSFDTestSoundStatus(watchId))
            SOSConstants.GetValueReqId.SSTestSoundStatus.ordinal ->
                SOSData(boolData = sosService.preferences.retrieveSOSSSTestSoundStatus(watchId))
            // Kids-mode counterpart of the message text above. It is built from the kids emergency
            // contact list instead of the regular one.
            SOSConstants.GetValueReqId.SOSKidsSendMessageToText.ordinal -> SOSData(stringData =
            SOSUtils.prepareKidsModeSendMessageToPersonString(retrieveSosKidsEmergencyContactList(watchId)))
            else -> {
                // An id that matches no entry is logged and answered with an SOSData built with no
                // arguments. No preference value is read, and the caller gets no exception.
                sosE("DirectGetApi: found unknown request id [$reqId]")
                SOSData()
            }
        }
        return sosData
    }

    /**
     * Asks SOSApiFromContact, built on the service context, whether an emergency contact exists
     * for terms-of-service handling. Unlike the other queries, it takes no watch id.
     */
    @Suppress("unused")
    fun isEmergencyContactExistForTos(): Boolean {
        val retValue = SOSApiFromContact(sosService.context).isEmergencyContactExistForTos()
        return retValue
    }

    /**
     * Works as a one-shot flag: a true result is returned once and the stored flag is reset to
     * false. The next call for the same watch returns false until something sets the flag again.
     */
    fun retrieveShouldShowNoEmergencyPage(watchId: String?): Boolean {
        val status = sosService.preferences.shouldShowNoEmergencyActivity(watchId)
        if (status) {
            sosService.preferences.setShouldShowNoEmergencyActivity(watchId, false)
        }
        return status
    }

    /**
     * Nullable-id variant of getSOSEmergencyContactList. What a null id reads is decided inside
     * the preferences store.
     */
    fun retrieveSosEmergencyContactList(watchId: String?): List<SOSContact> {
        return sosService.preferences.retrieveSosEmergencyContactList(watchId)
    }

    /**
     * Reads the kids-mode contact list through its own preferences call. The same list feeds the
     * SOSKidsSendMessageToText text in getSosData.
     */
    fun retrieveSosKidsEmergencyContactList(watchId: String?): List<KidsModeEmergencyContact> {
        return sosService.preferences.retrieveSosKidsEmergencyContactList(watchId)
    }

    companion object {
        private const val TAG = "DirectGetApi"
    }
}
