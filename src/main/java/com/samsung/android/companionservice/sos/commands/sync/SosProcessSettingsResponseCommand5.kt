/*
 * Merges a settings response that a watch sent into the phone's per-watch preferences, and pushes
 * phone-side data back to the watch where the two sides disagree. execute is the single entry
 * point. It records the version and send-SOS state, then for most scalar settings compares the
 * response field with the stored value and writes and notifies only on a difference. After that it
 * reconciles the emergency contact list, the two message-sharing flags, fall-detection
 * sensitivity, the country emergency numbers and the custom call-to numbers. Every helper reads
 * the same three constructor values, and every preference and callback is keyed by watchId. The
 * final OOBE-sync flag is set only when all earlier steps return without throwing.
 */
package com.samsung.android.companionservice.sos.commands.sync

import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.aidl.sos.SOSMsgGetSosSettingsRes
import com.samsung.android.companionservice.aidl.sos.SOSNumberWithServices
import com.samsung.android.companionservice.aidl.sos.entities.SOSEmergencyContactListItem
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.helpers.SosListUtils
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.logutil.sosI
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.service.api.CountryWiseEmergencyNumbers
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSReqMsgId

/**
 * The service supplies preferences, callbacks, the message sender and watch info. watchId is the
 * preference key and is also passed to getNodeIdFromMacAddress to address outgoing messages.
 * response is read only and is never modified.
 */
@ExcludeJacocoCoverageGenerated
class SosProcessSettingsResponseCommand5(
    private val sosService: SOSService,
    private val watchId: String,
    private val response: SOSMsgGetSosSettingsRes
): SOSCommand {

    /**
     * Prefix for the log lines written by execute and the contact list check.
     */
    private val mTag = "SosProcessSettingsResponseCommand5"

    /**
     * Runs two separate list comparisons. The first compares the phone's current country list with
     * the list stored for this watch. On a difference it stores the new list and resets the SS and
     * FD selected numbers to the country defaults. The second compares the phone list with the
     * list the watch reported, to decide whether the watch's selections are accepted or the
     * phone's data is sent back. Example: the country changed and the watch still reports the old
     * list, so the selections are reset to the defaults and those defaults are then sent to the
     * watch.
     */
    private fun handleCountryWiseEmergencyNumber() {
        val countryEmergencyNumber = CountryWiseEmergencyNumbers(sosService.context)

        val phoneCountryEmergencyNumbers = countryEmergencyNumber.numbers
        // A missing default becomes an empty string, so the reset below can store an empty
        // selection.
        val ssCurrentCountryEmergencyNumber = countryEmergencyNumber.getDefaultSSCountryEmergencyNumber() ?: ""
        val fdCurrentCountryEmergencyNumber = countryEmergencyNumber.getDefaultFDCountryEmergencyNumber() ?: ""

        val watchStoredCountryEmergencyNumbers = sosService.preferences.retrieveCountryWiseEmergencyNumber(watchId)

        // This compares against preferences, not against the response, so it can match even when
        // the watch holds an outdated list.
        if (!SosListUtils().areSOSServiceListsSame(phoneCountryEmergencyNumbers, watchStoredCountryEmergencyNumbers)) {
            // Stored list differs from the one for the current device location: store it and reset the selected numbers
            sosService.preferences.storeCountryWiseEmergencyNumber(watchId, phoneCountryEmergencyNumbers)
            sosService.callbacks.notifyCountryEmergencyNumberChanged(watchId, phoneCountryEmergencyNumbers)

            sosService.preferences.storeSSEmergencyMakeCallTo(watchId, ssCurrentCountryEmergencyNumber)
            sosService.callbacks.notifySSMakeEmergencyCallToValueChanged(watchId, ssCurrentCountryEmergencyNumber)

            sosService.preferences.storeFDEmergencyMakeCallTo(watchId, fdCurrentCountryEmergencyNumber)
            sosService.callbacks.notifyFDMakeEmergencyCallToValueChanged(watchId, fdCurrentCountryEmergencyNumber)
        }

        // These are read after the possible reset above. When the list has just changed, they
        // equal the defaults that were just stored.
        val watchSSEmergencyMakeCallToValue =
            sosService.preferences.retrieveSSEmergencyMakeCallTo(watchId).orEmpty()
        val watchFDEmergencyMakeCallToValue =
            sosService.preferences.retrieveFDEmergencyMakeCallTo(watchId).orEmpty()
        val watchStoredCountryWiseEmergencyNumbers = response.countryWiseEmergencyNumbers.numbersWithServices

        // The watch's selections are adopted only when its list matches the phone's list and both
        // selections are non-empty. An empty selection on the watch forces a resend even when the
        // lists match.
        if (SosListUtils().areSOSServiceListsSame(
                phoneCountryEmergencyNumbers,
                watchStoredCountryWiseEmergencyNumbers
        ) &&
                response.countryWiseEmergencyNumbers.ssSelectedNumber.isNotEmpty() &&
                response.countryWiseEmergencyNumbers.fdSelectedNumber.isNotEmpty()
                ) {
            handleSSMakeCallToSelectedValueSync()
            handleFDMakeCallToSelectedValueSync()
        } else {
            // The arguments go in this order: stored selections, country defaults, the phone list,
            // then the node id derived from watchId. The last two arguments are null.
            sosService.messageSender.sendCountryWiseEmergencyNumbers(
                watchSSEmergencyMakeCallToValue, watchFDEmergencyMakeCallToValue,
                ssCurrentCountryEmergencyNumber, fdCurrentCountryEmergencyNumber,
                phoneCountryEmergencyNumbers, sosService.watchInfoApi.getNodeIdFromMacAddress(watchId), null, null)
        }
    }

    /**
     * The phone's stored list is the source of truth. Both lists are reduced to (name, number)
     * pairs and compared with isPairSameSortBySecondValue. When they differ, the phone list is
     * pushed to the watch through WRCompanionServiceInterface. The watch's list is never written
     * into phone preferences here.
     */
    private fun handleEmergencyContactList() {
        // Kids mode decides which stored list is compared and which change call is used.
        if(SetupWizardCompanionLinker.isSetupWizardKidsMode(watchId)) {
            val kidsPhoneEmergencyContactList =
                sosService.preferences.retrieveSosKidsEmergencyContactList(watchId)
            val watchEmergencyContactList = response.emergencyContactList.emergencyList

            if (!SosListUtils().isPairSameSortBySecondValue(
                    kidsPhoneEmergencyContactList.map { Pair(it.name, it.number) },
                    watchEmergencyContactList.map { Pair(it.name, it.number) }
                )
            ) {
                sosI("$mTag handleKidsEmergencyContactList: watch list does not match")

                // A mutable copy of the stored list is passed, not the list returned by
                // preferences.
                WRCompanionServiceInterface.changeSOSKidsEmergencyContactList(
                    watchId,
                    kidsPhoneEmergencyContactList.toMutableList()
                )
            }
        } else {
            val phoneEmergencyContactList =
                sosService.preferences.retrieveSosEmergencyContactList(watchId)
            val watchEmergencyContactList = response.emergencyContactList.emergencyList

            if (!SosListUtils().isPairSameSortBySecondValue(
                    phoneEmergencyContactList.map { Pair(it.name, it.number) },
                    watchEmergencyContactList.map { Pair(it.name, it.number) }
                )
            ) {
                sosI("$mTag handleEmergencyContactList: watch list does not match")
                WRCompanionServiceInterface.changeSosEmergencyContactList(
                    watchId,
                    phoneEmergencyContactList.toMutableList()
                )
            }
        }
    }

    /**
     * The watch's "sharing on" value is accepted only when at least one emergency contact exists.
     * With sharing on and a size of 0, the flag is stored as false and an FDShareMessageReq is
     * sent so the watch also turns it off. With a size of 3 it is stored as true. Unlike the other
     * sync helpers, every branch stores and notifies even when the value is unchanged.
     */
    private fun handleFDEmergencySharingStatus(contactListSize: Int) {
        if (response.sharingFDEmergencyStatus) {
            if (contactListSize == 0) {
                sosService.preferences.storeFDShareMessageStatus(watchId, false)
                sosService.callbacks.notifyFDShareMessageStatusChanged(watchId, false)
                // The request is built with the sender's adapter address and SOSData(0, false,
                // null), and is routed to the node id resolved from watchId.
                sosService.messageSender.sendSOSCommonSendReq(
                    SOSDataBuilder.buildReq(
                        sosService.messageSender.adapterAddress,
                        SOSReqMsgId.FDShareMessageReq,
                        SOSData(0, false, null)
                    ), sosService.watchInfoApi.getNodeIdFromMacAddress(watchId), null, null)
            } else {
                sosService.preferences.storeFDShareMessageStatus(watchId, true)
                sosService.callbacks.notifyFDShareMessageStatusChanged(watchId, true)
            }
        } else {
            sosService.preferences.storeFDShareMessageStatus(watchId, false)
            sosService.callbacks.notifyFDShareMessageStatusChanged(watchId, false)
        }
    }

    /**
     * The watch's custom FD number overwrites the stored one whenever the two differ. The callback
     * fires only on that change.
     */
    private fun handleFDMakeCallToCustomValueSync() {
        if (sosService.preferences.retrieveFDMakeCallToCustomValue(watchId) !=
            response.countryWiseEmergencyNumbers.fdCustomNumber) {
            sosService.preferences.storeFDMakeCallToCustomValue(watchId,
                response.countryWiseEmergencyNumbers.fdCustomNumber)
            sosService.callbacks.notifyFDMakeCallToCustomValueChanged(watchId,
                response.countryWiseEmergencyNumbers.fdCustomNumber)
        }
    }

    /**
     * This is called only from handleCountryWiseEmergencyNumber, and only after the lists matched
     * and the FD selection was non-empty.
     */
    private fun handleFDMakeCallToSelectedValueSync() {
        if (sosService.preferences.retrieveFDEmergencyMakeCallTo(watchId) !=
            response.countryWiseEmergencyNumbers.fdSelectedNumber) {
            sosService.preferences.storeFDEmergencyMakeCallTo(watchId,
                response.countryWiseEmergencyNumbers.fdSelectedNumber)
            sosService.callbacks.notifyFDMakeEmergencyCallToValueChanged(watchId,
                response.countryWiseEmergencyNumbers.fdSelectedNumber)
        }
    }

    /**
     * The watch's sensitivity mode replaces the stored one when the two differ. A callback fires
     * only then.
     */
    private fun handleFDSensitivitySettingsSync() {
        if(sosService.preferences.retrieveFallDetectionSettingsStatus(watchId) != response.fdSensitivityMode) {
            sosService.preferences.storeFallDetectionSettingsStatus(watchId, response.fdSensitivityMode)
            sosService.callbacks.notifySOSFDSettingsStatusChanged(watchId, response.fdSensitivityMode)
        }
    }

    /**
     * Uses the V4 count-down status preference and its own V4 callback, separate from the
     * count-down value handled in execute.
     */
    private fun handleFallDetectionCountDownOnOffStatus() {
        if (sosService.preferences.retrieveFDV4CountDownStatus(watchId) !=
            response.fdCountDownOnOffStatus
        ) {
            sosService.preferences.storeFDV4CountDownStatus(
                watchId, response.fdCountDownOnOffStatus)
            sosService.callbacks.notifyFDV4CountDownStatusChanged(
                watchId, response.fdCountDownOnOffStatus)
        }
    }

    /**
     * This mirrors handleFDEmergencySharingStatus for Send SOS. The same size rule applies, and
     * SSShareMessageReq is sent when there are no contacts.
     */
    private fun handleSSEmergencySharingStatus(contactListSize: Int) {
        if (response.sharingSSEmergencyStatus) {
            if (contactListSize == 0) {
                sosService.preferences.storeSSShareMessageStatus(watchId, false)
                sosService.callbacks.notifySSShareMessageStatusChanged(watchId, false)
                sosService.messageSender.sendSOSCommonSendReq(
                    SOSDataBuilder.buildReq(
                        sosService.messageSender.adapterAddress,
                        SOSReqMsgId.SSShareMessageReq,
                        SOSData(0, false, null)
                    ), sosService.watchInfoApi.getNodeIdFromMacAddress(watchId), null, null
                )
            } else {
                sosService.preferences.storeSSShareMessageStatus(watchId, true)
                sosService.callbacks.notifySSShareMessageStatusChanged(watchId, true)
            }
        } else {
            sosService.preferences.storeSSShareMessageStatus(watchId, false)
            sosService.callbacks.notifySSShareMessageStatusChanged(watchId, false)
        }
    }

    /**
     * The watch's custom SS number replaces the stored one when the two differ. The callback fires
     * only on that change.
     */
    private fun handleSSMakeCallToCustomValueSync() {
        if (sosService.preferences.retrieveSSMakeCallToCustomValue(watchId) !=
            response.countryWiseEmergencyNumbers.ssCustomNumber) {
            sosService.preferences.storeSSMakeCallToCustomValue(watchId,
                response.countryWiseEmergencyNumbers.ssCustomNumber)
            sosService.callbacks.notifySSMakeCallToCustomValueChanged(watchId,
                response.countryWiseEmergencyNumbers.ssCustomNumber)
        }
    }

    /**
     * Like the FD variant, this runs only when the country-list check accepted the watch's
     * selections.
     */
    private fun handleSSMakeCallToSelectedValueSync() {
        if (sosService.preferences.retrieveSSEmergencyMakeCallTo(watchId) !=
            response.countryWiseEmergencyNumbers.ssSelectedNumber) {
            sosService.preferences.storeSSEmergencyMakeCallTo(watchId,
                response.countryWiseEmergencyNumbers.ssSelectedNumber)
            sosService.callbacks.notifySSMakeEmergencyCallToValueChanged(watchId,
                response.countryWiseEmergencyNumbers.ssSelectedNumber)
        }
    }

    /**
     * Stores and notifies only when the watch's on/off state differs from the V4 value stored for
     * Send SOS.
     */
    private fun handleSendSosCountDownOnOffStatus() {
        if (sosService.preferences.retrieveSSV4CountDownStatus(watchId) !=
                response.ssCountDownOnOffStatus) {
            sosService.preferences.storeSSV4CountDownStatus(watchId, response.ssCountDownOnOffStatus)
            sosService.callbacks.notifySSV4CountDownStatusChanged(watchId, response.ssCountDownOnOffStatus)
        }
    }

    /**
     * Applies the whole response in a fixed order. Contact reconciliation comes before the sharing
     * checks, and the country numbers come before the custom-number syncs. The done flag is
     * written only when nothing throws, because the only exception caught is the one around the
     * send-SOS notification.
     */
    override fun execute() {
        SOSLogManager.i2(mTag, "execute: called [$watchId]")

        // The version and the send-SOS status are stored unconditionally, unlike the
        // compare-then-store pattern used afterwards.
        sosService.preferences.storeCurrentlyUsedSosVersion(watchId, response.version)
        sosService.preferences.storeSosSendSosStatus(watchId, true)
        // A failure in this notification is logged and swallowed so the remaining settings are
        // still applied.
        try {
            sosService.callbacks.notifySOSSendSosesStateChanged(watchId, true)
        } catch (e: Exception) {
            SOSLogManager.i2(mTag, "Exception happened in notifying send sos status changed: ${e?.printStackTrace()}")
        }

        // The fall-detection on/off state from the watch replaces the stored one only on a
        // difference.
        val watchSOSDetectFalls = response.fallDetection
        if (sosService.preferences.retrieveSosFallsDetectStatus(watchId) != watchSOSDetectFalls) {
            sosService.preferences.storeSosFallsDetectStatus(watchId, watchSOSDetectFalls)
            sosService.callbacks.notifySOSDetectFallStateChanged(watchId, watchSOSDetectFalls)
        }

        handleSendSosCountDownOnOffStatus()
        handleFallDetectionCountDownOnOffStatus()
        // This may push the phone list to the watch, but it never changes the phone's stored list.
        // The size computed later therefore reflects phone preferences.
        handleEmergencyContactList()

        // Count-down values are compared directly against the response fields. Store and notify
        // happen only on a difference.
        if (sosService.preferences.retrieveSSCountDownValue(watchId) != response.ssCountDownValue) {
            sosService.preferences.storeSSCountDownValue(watchId, response.ssCountDownValue)
            sosService.callbacks.notifySSCountDownValueChanged(watchId, response.ssCountDownValue)
        }

        if (sosService.preferences.retrieveFDCountDownValue(watchId) !=
            response.fdCountDownValue) {
            sosService.preferences.storeFDCountDownValue(watchId, response.fdCountDownValue)
            sosService.callbacks.notifyFDCountDownValueChanged(watchId, response.fdCountDownValue)
        }

        // The custom count-down values are kept as strings, so the response number is converted
        // before comparing. For example, 30 is compared and stored as "30".
        if (sosService.preferences.getSSCountDownCustomValue(watchId) !=
                response.sendsoscountdowncustomvalue.toString()) {
            sosService.preferences.putSSCountDownCustomValue(watchId, response.sendsoscountdowncustomvalue.toString())
            sosService.callbacks.notifySSCountDownCustomValueChanged(watchId, response.sendsoscountdowncustomvalue.toString())
        }

        if (sosService.preferences.getFDCountDownCustomValue(watchId) !=
                response.falldetectioncountdowncustomvalue.toString()) {
            sosService.preferences.putFDCountDownCustomValue(watchId, response.falldetectioncountdowncustomvalue.toString())
            sosService.callbacks.notifyFDCountDownCustomValueChanged(watchId, response.falldetectioncountdowncustomvalue.toString())
        }

        // The warning-sound flags for SS and FD are synced independently, each with its own
        // callback.
        if (sosService.preferences.retrieveSOSSSWarningSoundStatus(watchId) != response.ssPlayWarningSound) {
            sosService.preferences.storeSSWarningSoundStatus(watchId, response.ssPlayWarningSound)
            sosService.callbacks.notifySSWarningSoundValueChanged(watchId, response.ssPlayWarningSound)
        }

        if (sosService.preferences.retrieveSOSFDWarningSoundStatus(watchId) != response.fdPlayWarningSound) {
            sosService.preferences.storeFDWarningSoundStatus(watchId, response.fdPlayWarningSound)
            sosService.callbacks.notifyFDWarningSoundValueChanged(watchId, response.fdPlayWarningSound)
        }

        // The swipe-to-call requirement is synced separately for Send SOS and fall detection.
        if (sosService.preferences.retrieveSOSSSRequireSwipeToCallStatus(watchId) !=
                response.sendSosRequireSwipeToCall) {
            sosService.preferences.storeSOSSSRequireSwipeToCallStatus(watchId,
                response.sendSosRequireSwipeToCall)
            sosService.callbacks.notifySOSSSRequireSwipeToCall(watchId,
                response.sendSosRequireSwipeToCall)
        }
        if (sosService.preferences.retrieveSOSFDRequireSwipeToCallStatus(watchId) !=
                response.fdRequireSwipeToCall) {
            sosService.preferences.storeSOSFDRequireSwipeToCallStatus(watchId,
                response.fdRequireSwipeToCall)
            sosService.callbacks.notifySOSFDRequireSwipeToCall(watchId,
                response.fdRequireSwipeToCall)
        }

        // This is a separate flag for playing the FD warning sound on the phone, not the
        // watch-side warning sound above.
        if (sosService.preferences.retrieveSOSFDPlayWarningSoundOnPhoneStatus(watchId) !=
                response.fdPlayWarningSoundWithPhoneStatus) {
            sosService.preferences.storeFDPlayWarningSoundOnPhoneStatus(
                watchId, response.fdPlayWarningSoundWithPhoneStatus)
            sosService.callbacks.notifyFDPlayWarningSoundOnPhoneStatus(
                watchId, response.fdPlayWarningSoundWithPhoneStatus)
        }

        // The size comes from the kids emergency contact list in kids mode, else from the regular
        // list. It feeds both sharing checks below.
        val emergencyContactsSize = if (SetupWizardCompanionLinker.isSetupWizardKidsMode(watchId)) {
            sosService.preferences.retrieveSosKidsEmergencyContactList(watchId).size
        } else {
            sosService.preferences.retrieveSosEmergencyContactList(watchId).size
        }
        // SS is handled before FD. Both get the same size, so with zero contacts both sharing
        // requests are sent in that order.
        handleSSEmergencySharingStatus(emergencyContactsSize)
        handleFDEmergencySharingStatus(emergencyContactsSize)
        handleFDSensitivitySettingsSync()
        // This runs after the sharing checks, and it can reset and notify the selected call-to
        // numbers before the custom-number syncs below.
        handleCountryWiseEmergencyNumber()
        handleSSMakeCallToCustomValueSync()
        handleFDMakeCallToCustomValueSync()

        // Marks that a post-OOBE sync has completed for this watch. The step is skipped if any
        // earlier step throws.
        sosService.preferences.storeSosSyncAfterOobeDone(watchId, true)
    }

}
