/*
 * Restores one watch's SOS and fall-detection settings from a backup XML file. The watch id is
 * resolved from the node id, the file is parsed once into element nodes, and each setting is read
 * from that list. An empty "make call to" number is replaced by the country default. All values
 * then go to the watch as one V4 restore request, and the phone updates its preferences and
 * notifies callbacks only inside that request's success callback, on an IO coroutine. A second
 * message carries the country-wise emergency numbers, and its own success callback stores and
 * announces that list. The two sends are issued back to back, and nothing orders their callbacks
 * against each other.
 */
package com.samsung.android.companionservice.sos.commands.restorehandler

import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.logutil.sosE
import com.samsung.android.companionservice.sos.logutil.sosI
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.service.api.CountryWiseEmergencyNumbers
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSRestoreDataBuilder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.w3c.dom.Node

/**
 * Each instance is bound to one node id. startRestore uses that id both to look up the watch id
 * and as the destination of the restore request.
 */
@ExcludeJacocoCoverageGenerated
class SOSSmartSwitchRestoreHandlerV4(private val sosService: SOSService, private val nodeId: String) :
    SOSSmartSwitchRestoreHandlerApi(sosService.context) {
    /**
     * Prefix for every log line written by this handler.
     */
    private val mTag = "SOSSmartSwitchRestoreHandlerV4"

    /**
     * Reads every value before sending anything, so the watch and the later preference writes get
     * the same captured values. If the watch id cannot be resolved, the method returns without
     * parsing the file.
     */
    override fun startRestore(inputFile: File) {
        sosI(
            "$mTag startRestore: called nodeId=[" + nodeId + "]"
        )
        val watchId = sosService.watchInfoApi.getMacAddressFromNodeId(nodeId)
        // A missing watch id ends the restore here, so no message is sent and no preference is
        // written.
        if (watchId == null) {
            sosE(
                "$mTag startRestore: watch_id could not be found [RETURN]"
            )
            return
        }
        // Country defaults are read once per restore. A null default becomes an empty string, so
        // the fallback below can still leave an empty call-to number when both the file value and
        // the default are empty.
        val emergencyNumberObj =
            CountryWiseEmergencyNumbers(sosService.context)
        val numbers = emergencyNumberObj.numbers
        val SOSCountryEmergencyNumber = emergencyNumberObj.defaultSSCountryEmergencyNumber ?: ""
        val FDCountryEmergencyNumber = emergencyNumberObj.defaultFDCountryEmergencyNumber ?: ""
        val emergencyNumbersSuccessListener: CommonMessageSender.OnSuccessCallBack =
            object : CommonMessageSender.OnSuccessCallBack {
                // Runs only after the country-numbers message is sent successfully. The storing
                // and notifying happen in the service's coroutine scope on Dispatchers.IO, and the
                // dataId argument is not used.
                override fun onMessageSendSuccessful(dataId: Int) {
                    // Store Emergency Number(s) for country
                    this@SOSSmartSwitchRestoreHandlerV4.sosService.coroutineScope.launch(Dispatchers.IO) {
                        sosService.preferences.storeCountryWiseEmergencyNumber(
                            watchId,
                            numbers
                        )
                        this@SOSSmartSwitchRestoreHandlerV4.sosService.callbacks.notifyCountryEmergencyNumberChanged(
                            watchId,
                            numbers
                        )
                    }
                }
            }
        val `in` = inputFile.absolutePath
        // The file is parsed once here, and every get* reader below works from this same node list
        // rather than reopening the file.
        val elementNodes: List<Node> = getElementNodesAsList(`in`)
        val sendSosStatus = getSendSosStatus(elementNodes)
        val fallDetectionStatus = getFallDetectionStatus(elementNodes)
        val sosContactList: List<SOSContact> = getSosContactList(elementNodes)
        // Names and numbers are split into two parallel lists in sosContactList order, so index i
        // in each list refers to the same contact. The builder receives the numbers before the
        // names.
        val contactNames = sosContactList.map {
            it.name
        }
        val contactNumbers = sosContactList.map {
            it.number
        }
        val ssMakeEmergencyCallStatus = getSSCountDownOnOffStatus(elementNodes)
        val fdMakeEmergencyCallStatus = getFDCountDownOnOffStatus(elementNodes)
        val ssWarningSoundStatus = getSSPlayWarningSoundStatus(elementNodes)
        val fdWarningSoundStatus = getFDPlayWarningSoundStatus(elementNodes)
        val ssCountDownValue = getSSCountDownValue(elementNodes)
        val fdCountDownValue = getFDCountDownValue(elementNodes)
        val ssShareEmergencyStatus = getSSShareEmergencyStatus(elementNodes)
        val fdShareEmergencyStatus = getFDShareEmergencyStatus(elementNodes)
        val fallDetectionSettingsStatus = getFallDetectionSettingsStatus(elementNodes)
        var sstestMakeEmergencyCallTo = getSSMakeEmergencyCallTo(elementNodes)
        // Only an exact empty string triggers the fallback. For example, a file value of "" with a
        // country default of "N" gives "N", while a non-empty file value, even blank spaces, is
        // kept as read.
        sstestMakeEmergencyCallTo = if (sstestMakeEmergencyCallTo == "") SOSCountryEmergencyNumber else sstestMakeEmergencyCallTo
        var makeEmergencyCallTo = getFDMakeEmergencyCallTo(elementNodes)
        // Same fallback for the fall-detection call-to number, using the fall-detection country
        // default instead of the SOS one.
        makeEmergencyCallTo = if (makeEmergencyCallTo == "") FDCountryEmergencyNumber else makeEmergencyCallTo
        // Custom numbers are passed through as read, with no fallback.
        val testCustomPhoneNumber = getSSMakeEmergencyCallToCustom(elementNodes)
        val customPhoneNumber = getFDMakeEmergencyCallToCustom(elementNodes)
        val ssCountDownCustomValue = getSSCountDownCustomValue(elementNodes)
        val fdCountDownCustomValue = getFDCountDownCustomValue(elementNodes)
        // Runs only when the restore request is reported as sent. Nothing is written locally
        // before that, so local preferences and listeners are not updated if the send never
        // succeeds.
        val successListener: CommonMessageSender.OnSuccessCallBack =
            object : CommonMessageSender.OnSuccessCallBack {
                override fun onMessageSendSuccessful(dataId: Int) {
                    sosService.coroutineScope.launch(Dispatchers.IO) {
                        val prefs = sosService.preferences

                        // These are the values captured in startRestore, including the call-to
                        // numbers after the fallback, so local storage matches what was sent to
                        // the watch.
                        prefs.storeSosSendSosStatus(watchId, sendSosStatus)
                        prefs.storeSosFallsDetectStatus(watchId, fallDetectionStatus)
                        prefs.storeSosEmergencyContactList(watchId, sosContactList)
                        prefs.storeSSV4CountDownStatus(watchId, ssMakeEmergencyCallStatus)
                        prefs.storeFDV4CountDownStatus(watchId, fdMakeEmergencyCallStatus)
                        prefs.storeSSEmergencyMakeCallTo(watchId, sstestMakeEmergencyCallTo)
                        prefs.storeSSMakeCallToCustomValue(watchId, testCustomPhoneNumber)
                        prefs.storeFDEmergencyMakeCallTo(watchId, makeEmergencyCallTo)
                        prefs.storeFDMakeCallToCustomValue(watchId, customPhoneNumber)
                        prefs.storeSSWarningSoundStatus(watchId, ssWarningSoundStatus)
                        prefs.storeFDWarningSoundStatus(watchId, fdWarningSoundStatus)
                        prefs.storeSSCountDownValue(watchId, ssCountDownValue)
                        prefs.storeFDCountDownValue(watchId, fdCountDownValue)
                        prefs.storeSSShareMessageStatus(watchId, ssShareEmergencyStatus)
                        prefs.storeFDShareMessageStatus(watchId, fdShareEmergencyStatus)
                        prefs.storeFallDetectionSettingsStatus(watchId, fallDetectionSettingsStatus)
                        // The custom countdown values use put* calls and are written
                        // fall-detection first. Their notifications at the end keep the same
                        // FD-then-SS order.
                        prefs.putFDCountDownCustomValue(watchId, fdCountDownCustomValue)
                        prefs.putSSCountDownCustomValue(watchId, ssCountDownCustomValue)

                        // Every store call above comes before any notification in this coroutine,
                        // so notifications start only after all writes have been issued.
                        val callbacks = sosService.callbacks

                        callbacks.notifySOSSendSosesStateChanged(
                            watchId,
                            sendSosStatus
                        )
                        callbacks.notifySOSDetectFallStateChanged(
                            watchId,
                            fallDetectionStatus
                        )
                        callbacks.notifySOSEmergencyContactListChanged(
                            watchId,
                            sosContactList
                        )
                        callbacks.notifySSV4CountDownStatusChanged(
                            watchId,
                            ssMakeEmergencyCallStatus
                        )
                        callbacks.notifyFDV4CountDownStatusChanged(
                            watchId,
                            fdMakeEmergencyCallStatus
                        )
                        callbacks.notifySSMakeEmergencyCallToValueChanged(
                            watchId,
                            sstestMakeEmergencyCallTo
                        )
                        callbacks.notifySSMakeCallToCustomValueChanged(
                            watchId,
                            testCustomPhoneNumber
                        )
                        callbacks.notifyFDMakeEmergencyCallToValueChanged(
                            watchId,
                            makeEmergencyCallTo
                        )
                        callbacks.notifyFDMakeCallToCustomValueChanged(
                            watchId,
                            customPhoneNumber
                        )
                        callbacks.notifySSWarningSoundValueChanged(
                            watchId,
                            ssWarningSoundStatus
                        )
                        callbacks.notifyFDWarningSoundValueChanged(
                            watchId,
                            fdWarningSoundStatus
                        )
                        callbacks.notifySSCountDownValueChanged(
                            watchId,
                            ssCountDownValue
                        )
                        callbacks.notifyFDCountDownValueChanged(
                            watchId,
                            fdCountDownValue
                        )
                        callbacks.notifySSShareMessageStatusChanged(
                            watchId,
                            ssShareEmergencyStatus
                        )
                        callbacks.notifyFDShareMessageStatusChanged(
                            watchId,
                            fdShareEmergencyStatus
                        )
                        // The fall-detection settings notification follows the per-field
                        // notifications. The two custom countdown notifications come after it.
                        callbacks.notifySOSFDSettingsStatusChanged(
                            watchId,
                            fallDetectionSettingsStatus
                        )

                        callbacks.notifyFDCountDownCustomValueChanged(
                            watchId,
                            fdCountDownCustomValue
                        )
                        callbacks.notifySSCountDownCustomValueChanged(
                            watchId,
                            ssCountDownCustomValue
                        )
                    }
                }
            }

        // The arguments are positional and interleave SOS and fall-detection fields. Adding or
        // reordering a setting means matching the buildRestoreDataReqV4 parameter order exactly,
        // or values land in the wrong fields. The adapter address from the message sender is
        // passed first.
        val xmlData = SOSRestoreDataBuilder.buildRestoreDataReqV4(
            sosService.messageSender.adapterAddress,
            sendSosStatus,
            fallDetectionStatus,
            contactNumbers,
            contactNames,
            ssMakeEmergencyCallStatus,
            fdMakeEmergencyCallStatus,
            sstestMakeEmergencyCallTo,
            ssWarningSoundStatus,
            ssCountDownValue,
            ssShareEmergencyStatus,
            makeEmergencyCallTo,
            fdWarningSoundStatus,
            fdCountDownValue,
            fdShareEmergencyStatus,
            fallDetectionSettingsStatus,
            testCustomPhoneNumber,
            customPhoneNumber,
            fdCountDownCustomValue,
            ssCountDownCustomValue
        )

        // No failure listener is given, so a failed send leaves preferences and callbacks
        // untouched. The country-numbers message that follows goes back to a node id looked up
        // from watchId rather than reusing nodeId. It carries both effective call-to numbers, both
        // country defaults and the full number list.
        sosService.messageSender.sendSOSCommonSendReq(xmlData, nodeId, successListener, null)

        // SOS SS Restore Update Country Specific Number
        sosService.messageSender.sendCountryWiseEmergencyNumbers(
            sstestMakeEmergencyCallTo,
            makeEmergencyCallTo,
            SOSCountryEmergencyNumber,
            FDCountryEmergencyNumber,
            numbers,
            sosService.watchInfoApi.getNodeIdFromMacAddress(watchId),
            emergencyNumbersSuccessListener,
            null
        )
    }
}
