/*
 * Restores a watch's SOS and fall-detection settings from a backup file and pushes them to the
 * watch identified by a node id. startRestore resolves the watch's MAC-based id, parses the
 * backup's element nodes through the base-class getters, and substitutes country default emergency
 * numbers for empty call-to values. It then sends one restore request and one country-number
 * message. Local preferences are written, and listeners notified, only inside the success
 * callbacks of those sends. Kids-mode emergency contacts are copied separately from the local
 * database.
 */
package com.samsung.android.companionservice.sos.commands.restorehandler

import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.helpers.SOSUtils
import com.samsung.android.companionservice.sos.helpers.kidscontactdb.KidsModeEmergencyContactOperations
import com.samsung.android.companionservice.sos.logutil.sosE
import com.samsung.android.companionservice.sos.logutil.sosI
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.service.api.CountryWiseEmergencyNumbers
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSRestoreDataBuilder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Restore handler bound to one watch node. The watch id derived from nodeId keys every preference
 * write and callback below.
 */
@ExcludeJacocoCoverageGenerated
class SOSSmartSwitchRestoreHandlerV5(private val sosService: SOSService, private val nodeId: String) : SOSSmartSwitchRestoreHandlerApi(sosService.context) {
    /**
     * Prefix added to every log line from this handler.
     */
    private val mTag = "SOSSmartSwitchRestoreHandlerV5"

    /**
     * Copies kids-mode emergency contacts stored for this watch into preferences and notifies
     * listeners. On a null or empty result it logs and returns, leaving any previously stored kids
     * list untouched.
     */
    private fun restoreKidsContactFromWearOSDB(watchId: String) {
        val kidsContactList = KidsModeEmergencyContactOperations(sosService.context).getKidsModeEmergencyContact(watchId)
        if (null == kidsContactList || kidsContactList.isEmpty()) {
            sosI("$mTag restoreKidsContactFromWearOSDB: kidsContactList is Empty")
            return
        }
        sosI("$mTag restoreKidsContactFromWearOSDB: kidsContactList size? [${kidsContactList.size}]")
        // Logging the size before and after conversion shows whether convertDBContactList dropped
        // entries, since the stored list is the converted one.
        val convertedContactList = SOSUtils.convertDBContactList(kidsContactList)
        sosI("$mTag restoreKidsContactFromWearOSDB: convertedContactList size? [${convertedContactList.size}]")
        // Stores before notifying, so a listener that reads preferences on notification sees the
        // new list.
        sosService.preferences.storeSosKidsEmergencyContactList(watchId, convertedContactList)
        sosService.callbacks.notifySOSKidsEmergencyContactListChanged(watchId, convertedContactList)
    }

    /**
     * Parses the backup in inputFile and sends it to the watch. Preferences and listeners are
     * updated only when each send reports success, so a failed send leaves local state as it was.
     */
    override fun startRestore(inputFile: File) {
        sosI("$mTag startRestore: called nodeId=[$nodeId]")

        // Without a watch id nothing is parsed, sent or stored, because every preference key and
        // callback needs it.
        val watchId = sosService.watchInfoApi.getMacAddressFromNodeId(nodeId)
        if (watchId == null) {
            sosE("$mTag startRestore: watch_id could not be found [RETURN]")
            return
        }
        val countryEmergencyNumberProvider = CountryWiseEmergencyNumbers(sosService.context)
        val countryEmergencyNumberList = countryEmergencyNumberProvider.numbers
        // A null default becomes an empty string. The ifEmpty fallbacks below can then yield ""
        // when both the backup value and the country default are missing.
        val defaultSSCountryEmergencyNumber = countryEmergencyNumberProvider.getDefaultSSCountryEmergencyNumber() ?: ""
        val defaultFDCountryEmergencyNumber = countryEmergencyNumberProvider.getDefaultFDCountryEmergencyNumber() ?: ""
        // Persists the country emergency number list only after the watch confirms receipt of
        // sendCountryWiseEmergencyNumbers. The work runs on the IO dispatcher, so the sender's
        // thread is not blocked.
        val onSuccessCallBack = object : CommonMessageSender.OnSuccessCallBack {
            override fun onMessageSendSuccessful(dataId: Int) {
                sosService.coroutineScope.launch(Dispatchers.IO) {
                    sosService.preferences.storeCountryWiseEmergencyNumber(
                        watchId,
                        countryEmergencyNumberList
                    )
                    sosService.callbacks.notifyCountryEmergencyNumberChanged(
                        watchId, countryEmergencyNumberList
                    )
                }
            }
        }

        // Every getter below reads from this one parsed element list, so the file is parsed only
        // once.
        val elementList = getElementNodesAsList(inputFile.absolutePath)
        val sendSosStatus = getSendSosStatus(elementList)
        val fallDetectionStatus = getFallDetectionStatus(elementList)
        val sosContactList = getSosContactList(elementList)
        // Names and numbers come from the same list in the same order, so index i in both lists
        // describes the same contact in the restore request.
        val contactNameList = sosContactList.map { it.name }
        val contactNumberList = sosContactList.map { it.number }
        val ssCountDownOnOffStatus = getSSCountDownOnOffStatus(elementList)
        val fdCountDownOnOffStatus = getFDCountDownOnOffStatus(elementList)
        val ssPlayWarningSoundStatus = getSSPlayWarningSoundStatus(elementList)
        val fdPlayWarningSoundStatus = getFDPlayWarningSoundStatus(elementList)
        val ssCountDownValue = getSSCountDownValue(elementList)
        val fdCountDownValue = getFDCountDownValue(elementList)
        val ssShareEmergencyStatus = getSSShareEmergencyStatus(elementList)
        val fdShareEmergencyStatus = getFDShareEmergencyStatus(elementList)
        val fallDetectionSettingsStatus = getFallDetectionSettingsStatus(elementList)
        val ssMakeEmergencyCallTo = getSSMakeEmergencyCallTo(elementList)
        // If the backup's call-to value is "", the country default is used instead. For example,
        // "" with a default of "112" gives "112", while a stored "911" is kept as it is. The
        // resolved value is what gets sent, stored and notified.
        val ssMakeEmergencyCallToValue = ssMakeEmergencyCallTo.ifEmpty { defaultSSCountryEmergencyNumber }
        val fdMakeEmergencyCallTo = getFDMakeEmergencyCallTo(elementList)
        val fdMakeEmergencyCallToValue = fdMakeEmergencyCallTo.ifEmpty { defaultFDCountryEmergencyNumber }
        // Unlike the call-to values, the custom values get no fallback and pass through exactly as
        // parsed.
        val ssMakeEmergencyCallToCustom = getSSMakeEmergencyCallToCustom(elementList)
        val fdMakeEmergencyCallToCustom = getFDMakeEmergencyCallToCustom(elementList)
        val ssCountDownCustomValue = getSSCountDownCustomValue(elementList)
        val fdCountDownCustomValue = getFDCountDownCustomValue(elementList)
        val ssRequireSwipeToCallStatus = getSSRequireSwipeToCallStatus(elementList)
        val fdRequireSwipeToCallStatus = getFDRequireSwipeToCallStatus(elementList)
        val fdPlayWarningSoundWithPhoneStatus = getFDPlayWarningSoundWithPhoneStatus(elementList)

        // Runs once the watch accepts the restore request. It captures the parsed values, so
        // preferences match exactly what was sent.
        val onSendSosSuccessCallBack = object : CommonMessageSender.OnSuccessCallBack {
            override fun onMessageSendSuccessful(dataId: Int) {
                sosService.coroutineScope.launch(Dispatchers.IO) {
                    // All preference writes finish before any notification below, so listeners
                    // never observe a partially restored set.
                    with(sosService.preferences) {
                        storeSosSendSosStatus(watchId, sendSosStatus)
                        storeSosFallsDetectStatus(watchId, fallDetectionStatus)
                        storeSosEmergencyContactList(watchId, sosContactList)
                        storeSSV4CountDownStatus(watchId, ssCountDownOnOffStatus)
                        storeFDV4CountDownStatus(watchId, fdCountDownOnOffStatus)
                        storeSSEmergencyMakeCallTo(watchId, ssMakeEmergencyCallToValue)
                        storeSSMakeCallToCustomValue(watchId, ssMakeEmergencyCallToCustom)
                        storeFDEmergencyMakeCallTo(watchId, fdMakeEmergencyCallToValue)
                        storeFDMakeCallToCustomValue(watchId, fdMakeEmergencyCallToCustom)
                        storeSSWarningSoundStatus(watchId, ssPlayWarningSoundStatus)
                        storeFDWarningSoundStatus(watchId, fdPlayWarningSoundStatus)
                        storeSSCountDownValue(watchId, ssCountDownValue)
                        storeFDCountDownValue(watchId, fdCountDownValue)
                        storeSSShareMessageStatus(watchId, ssShareEmergencyStatus)
                        storeFDShareMessageStatus(watchId, fdShareEmergencyStatus)
                        storeFallDetectionSettingsStatus(watchId, fallDetectionSettingsStatus)
                        putFDCountDownCustomValue(watchId, fdCountDownCustomValue)
                        putSSCountDownCustomValue(watchId, ssCountDownCustomValue)
                        storeSOSSSRequireSwipeToCallStatus(watchId, ssRequireSwipeToCallStatus)
                        storeSOSFDRequireSwipeToCallStatus(watchId, fdRequireSwipeToCallStatus)
                        storeFDPlayWarningSoundOnPhoneStatus(watchId, fdPlayWarningSoundWithPhoneStatus)
                    }
                    with(sosService.callbacks) {
                        notifySOSSendSosesStateChanged(watchId, sendSosStatus)
                        notifySOSDetectFallStateChanged(watchId, fallDetectionStatus)
                        notifySOSEmergencyContactListChanged(watchId, sosContactList)
                        notifySSV4CountDownStatusChanged(watchId, ssCountDownOnOffStatus)
                        notifyFDV4CountDownStatusChanged(watchId, fdCountDownOnOffStatus)
                        notifySSMakeEmergencyCallToValueChanged(watchId, ssMakeEmergencyCallToValue)
                        notifySSMakeCallToCustomValueChanged(watchId, ssMakeEmergencyCallToCustom)
                        notifyFDMakeEmergencyCallToValueChanged(watchId, fdMakeEmergencyCallToValue)
                        notifyFDMakeCallToCustomValueChanged(watchId, fdMakeEmergencyCallToCustom)
                        notifySSWarningSoundValueChanged(watchId, ssPlayWarningSoundStatus)
                        notifyFDWarningSoundValueChanged(watchId, fdPlayWarningSoundStatus)
                        notifySSCountDownValueChanged(watchId, ssCountDownValue)
                        notifyFDCountDownValueChanged(watchId, fdCountDownValue)
                        notifySSShareMessageStatusChanged(watchId, ssShareEmergencyStatus)
                        notifyFDShareMessageStatusChanged(watchId, fdShareEmergencyStatus)
                        notifySOSFDSettingsStatusChanged(watchId, fallDetectionSettingsStatus)
                        notifyFDCountDownCustomValueChanged(watchId, fdCountDownCustomValue)
                        notifySSCountDownCustomValueChanged(watchId, ssCountDownCustomValue)
                        notifySOSSSRequireSwipeToCall(watchId, ssRequireSwipeToCallStatus)
                        notifySOSFDRequireSwipeToCall(watchId, fdRequireSwipeToCallStatus)
                        notifyFDPlayWarningSoundOnPhoneStatus(watchId, fdPlayWarningSoundWithPhoneStatus)
                    }
                }
            }
        }

        // The restore request carries the resolved call-to values, not the raw backup ones. The
        // argument order must match buildRestoreDataReqV5's parameter order, since many of these
        // arguments share types.
        sosService.messageSender.sendSOSCommonSendReq(
            SOSRestoreDataBuilder.buildRestoreDataReqV5(
                sosService.messageSender.adapterAddress,
                sendSosStatus,
                fallDetectionStatus,
                contactNumberList,
                contactNameList,
                ssCountDownOnOffStatus,
                fdCountDownOnOffStatus,
                ssMakeEmergencyCallToValue,
                ssPlayWarningSoundStatus,
                ssCountDownValue,
                ssShareEmergencyStatus,
                fdMakeEmergencyCallToValue,
                fdPlayWarningSoundStatus,
                fdCountDownValue,
                fdShareEmergencyStatus,
                fallDetectionSettingsStatus,
                ssMakeEmergencyCallToCustom,
                fdMakeEmergencyCallToCustom,
                fdCountDownCustomValue,
                ssCountDownCustomValue,
                ssRequireSwipeToCallStatus,
                fdRequireSwipeToCallStatus,
                fdPlayWarningSoundWithPhoneStatus,
            ), nodeId, onSendSosSuccessCallBack, null
        )
        // The node id is looked up again from watchId rather than reusing nodeId. The resolved
        // call-to values and the country defaults are sent together with the country list.
        sosService.messageSender.sendCountryWiseEmergencyNumbers(
            ssMakeEmergencyCallToValue,
            fdMakeEmergencyCallToValue,
            defaultSSCountryEmergencyNumber,
            defaultFDCountryEmergencyNumber,
            countryEmergencyNumberList,
            sosService.watchInfoApi.getNodeIdFromMacAddress(watchId),
            onSuccessCallBack,
            null
        )
        // Runs right after both sends are issued, without waiting for their callbacks. Kids
        // contacts are therefore restored even if neither send succeeds.
        restoreKidsContactFromWearOSDB(watchId)
    }
}
