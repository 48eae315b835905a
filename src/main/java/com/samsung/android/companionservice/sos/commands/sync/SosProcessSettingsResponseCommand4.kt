package com.samsung.android.companionservice.sos.commands.sync

import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.aidl.sos.SOSMsgGetSosSettingsRes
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
 * Applies one watch's settings response to the phone's stored settings for that watch. Most scalar
 * settings take the watch's value. The emergency contact list takes the phone's value. Country
 * emergency numbers take the watch's selections only when both sides agree on the available
 * numbers; otherwise the phone's data is sent to the watch.
 */
@ExcludeJacocoCoverageGenerated
class SosProcessSettingsResponseCommand4(
    private val sosService: SOSService,
    private val watchId: String,
    private val response: SOSMsgGetSosSettingsRes
) : SOSCommand {
    private val mTag = "SosProcessSettingsResponseCommand4"

    private fun handleCountryWiseEmergencyNumber() {
        val emergencyNumbersFromStatics =
            CountryWiseEmergencyNumbers(sosService.context)
        val emergencyNumber = emergencyNumbersFromStatics.numbers
        // A null default becomes "", so the value stored and sent is never null.
        val defaultSSCountryEmergencyNumber =
            emergencyNumbersFromStatics.defaultSSCountryEmergencyNumber ?: ""
        val defaultFDCountryEmergencyNumber =
            emergencyNumbersFromStatics.defaultFDCountryEmergencyNumber ?: ""

        val savedEmergencyNumbers =
            sosService.preferences.retrieveCountryWiseEmergencyNumber(watchId)

        // When the country list differs from the copy saved for this watch, both the SS and FD
        // make-call-to selections are reset to the country defaults. A missing default is stored
        // as an empty string.
        if (!SosListUtils().areSOSServiceListsSame(emergencyNumber, savedEmergencyNumbers)) {
            sosService.apply {
                // store and notify country wise numbers
                preferences.storeCountryWiseEmergencyNumber(watchId, emergencyNumber)
                // Each value is stored before its listeners are notified, so a listener that reads
                // preferences sees the new value.
                callbacks.notifyCountryEmergencyNumberChanged(watchId, emergencyNumber)
                // store and notify ss make emergency call to value
                preferences.storeSSEmergencyMakeCallTo(watchId, defaultSSCountryEmergencyNumber)
                callbacks.notifySSMakeEmergencyCallToValueChanged(
                    watchId,
                    defaultSSCountryEmergencyNumber
                )
                // store and notify fd make emergency call to value
                preferences.storeFDEmergencyMakeCallTo(watchId, defaultFDCountryEmergencyNumber)
                callbacks.notifyFDMakeEmergencyCallToValueChanged(
                    watchId,
                    defaultFDCountryEmergencyNumber
                )
            }
        }

        // These are read after the block above. If the country numbers changed, they already hold
        // the new country defaults rather than the earlier selections.
        val ssSelectedValue =
            sosService.preferences.retrieveSSEmergencyMakeCallTo(watchId).orEmpty()
        val fdSelectedValue =
            sosService.preferences.retrieveFDEmergencyMakeCallTo(watchId).orEmpty()

        // The watch's SS and FD selections are adopted only when its number list matches the
        // current country list and both selections are non-empty. An empty selection on either
        // side sends the phone's data instead.
        if (SosListUtils().areSOSServiceListsSame(
                emergencyNumber,
                response.countryWiseEmergencyNumbers.numbersWithServices
            )
            && response.countryWiseEmergencyNumbers.ssSelectedNumber.isNotEmpty()
            && response.countryWiseEmergencyNumbers.fdSelectedNumber.isNotEmpty()
        ) {
            // phone and watch both have the same available numbers with same services
            // and the watch has selected numbers, so take the watch's SS and FD selected numbers
            handleSSMakeCallToSelectedValueSync()
            handleFDMakeCallToSelectedValueSync()
        } else {
            // lists differ or no selected numbers on the watch, so send the country wise numbers to the watch
            sosService.apply {
                // Stored selections go out as the screen messages, and the country defaults go out
                // as the selected values.
                messageSender.sendCountryWiseEmergencyNumbers(
                    ssSelectedNumber = ssSelectedValue,
                    fdSelectedNumber = fdSelectedValue,
                    ssDefaultNumber = defaultSSCountryEmergencyNumber,
                    fdDefaultNumber = defaultFDCountryEmergencyNumber,
                    emergencyList = emergencyNumber,
                    toNode = watchInfoApi.getNodeIdFromMacAddress(watchId),
                    successListener = null,
                    failedListener = null
                )
            }
        }
    }

    private fun handleEmergencyContactList() {
        // phone
        val phoneList = sosService.preferences.retrieveSosEmergencyContactList(watchId)

        // watch
        val watchList = response.emergencyContactList.emergencyList

        // Use SOSListUtils to check if both lists are the same
        val listUtils = SosListUtils()
        // Only the name and number of each entry take part in the comparison.
        val areListsSame = listUtils.isPairSameSortBySecondValue(
            phoneList.map { Pair(
                it.name,
                it.number
            )
            }, // Convert phoneList to (name, number) pairs
            watchList.map { Pair(
                it.name,
                it.number
            ) } // Convert watchList to (name, number) pairs
        )

        // If lists are the same, do nothing
        if (areListsSame) return

        // Here send list from phone to watch
        sosI("$mTag handleEmergencyContactList: watch list does not match")

        // On any mismatch the phone list is sent to the watch. The watch's list is never written
        // to phone preferences here.
        WRCompanionServiceInterface.changeSosEmergencyContactList(watchId, phoneList.toMutableList())
    }

    private fun handleFDEmergencySharingStatus(contactListSize: Int) {
        // Sharing stays on only when at least one contact exists. With zero contacts the phone
        // stores off and also sends an off request to the watch, so both sides agree.
        if (response.sharingFDEmergencyStatus) {
            if (contactListSize == 0) {
                // enabled but there are no emergency contacts
                // we will send disable cmd from phone to watch
                // store and notify fd share message status
                sosService.apply {
                    // Unlike the other handlers, this store and notify runs without comparing to
                    // the previous value, so listeners are notified on every execute.
                    preferences.storeFDShareMessageStatus(watchId, false)
                    callbacks.notifyFDShareMessageStatusChanged(watchId, false)
                    val sosData = SOSData(boolData = false)
                    messageSender.sendSOSCommonSendReq(
                        SOSDataBuilder.buildReq(
                            messageSender.adapterAddress,
                            SOSReqMsgId.FDShareMessageReq,
                            sosData
                        ),
                        watchInfoApi.getNodeIdFromMacAddress(watchId),
                        null,
                        null
                    )
                }
            } else {
                // enabled and emergency contacts exist so continue with sync
                // store and notify fd share message status
                sosService.apply {
                    preferences.storeFDShareMessageStatus(watchId, true)
                    callbacks.notifyFDShareMessageStatusChanged(watchId, true)
                }
            }
        } else {
            // status is false on the watch
            // store and notify fd share message status
            sosService.apply {
                preferences.storeFDShareMessageStatus(watchId, false)
                callbacks.notifyFDShareMessageStatusChanged(watchId, false)
            }
        }
    }

    private fun handleFDMakeCallToCustomValueSync() {
        // Custom call-to numbers always follow the watch value, independent of the country list
        // check.
        if (sosService.preferences.retrieveFDMakeCallToCustomValue(watchId) != response.countryWiseEmergencyNumbers.fdCustomNumber) {
            sosService.preferences.storeFDMakeCallToCustomValue(
                watchId,
                response.countryWiseEmergencyNumbers.fdCustomNumber
            )
            sosService.callbacks.notifyFDMakeCallToCustomValueChanged(
                watchId,
                response.countryWiseEmergencyNumbers.fdCustomNumber
            )
        }
    }

    private fun handleFDMakeCallToSelectedValueSync() {
        if (sosService.preferences.retrieveFDEmergencyMakeCallTo(watchId) != response.countryWiseEmergencyNumbers.fdSelectedNumber) {
            sosService.preferences.storeFDEmergencyMakeCallTo(
                watchId,
                response.countryWiseEmergencyNumbers.fdSelectedNumber
            )
            sosService.callbacks.notifyFDMakeEmergencyCallToValueChanged(
                watchId,
                response.countryWiseEmergencyNumbers.fdSelectedNumber
            )
        }
    }

    private fun handleFDSensitivitySettingsSync() {
        if (sosService.preferences.retrieveFallDetectionSettingsStatus(watchId) != response.fdSensitivityMode) {
            sosService.preferences.storeFallDetectionSettingsStatus(
                watchId, response.fdSensitivityMode
            )
            sosService.callbacks.notifySOSFDSettingsStatusChanged(
                watchId, response.fdSensitivityMode
            )
        }
    }

    private fun handleFallDetectionCountDownOnOffStatus() {
        if (sosService.preferences.retrieveFDV4CountDownStatus(watchId) != response.fdCountDownOnOffStatus) {
            sosService.preferences.storeFDV4CountDownStatus(
                watchId, response.fdCountDownOnOffStatus
            )
            sosService.callbacks.notifyFDV4CountDownStatusChanged(
                watchId, response.fdCountDownOnOffStatus
            )
        }
    }

    private fun handleSSEmergencySharingStatus(contactListSize: Int) {
        // Same rule as FD sharing. Watch says on with zero phone contacts: stored as off and an
        // off request is sent. Watch says off: stored as off and nothing is sent.
        if (response.sharingSSEmergencyStatus) {
            if (contactListSize == 0) {
                // enabled but there are no emergency contacts
                // we will send disable cmd from phone to watch
                // store and notify ss share message status
                sosService.apply {
                    preferences.storeSSShareMessageStatus(watchId, false)
                    callbacks.notifySSShareMessageStatusChanged(watchId, false)
                    val sosData = SOSData(boolData = false)
                    messageSender.sendSOSCommonSendReq(
                        SOSDataBuilder.buildReq(
                            messageSender.adapterAddress,
                            SOSReqMsgId.SSShareMessageReq,
                            sosData
                        ),
                        watchInfoApi.getNodeIdFromMacAddress(watchId),
                        null,
                        null
                    )
                }

            } else {
                // enabled and emergency contacts exist so continue with sync
                // store and notify ss share message status
                sosService.apply {
                    preferences.storeSSShareMessageStatus(watchId, true)
                    callbacks.notifySSShareMessageStatusChanged(watchId, true)
                }
            }
        } else {
            // status is false on the watch
            // store and notify ss share message status
            sosService.apply {
                preferences.storeSSShareMessageStatus(watchId, false)
                callbacks.notifySSShareMessageStatusChanged(watchId, false)
            }
        }
    }

    private fun handleSSMakeCallToCustomValueSync() {
        if (sosService.preferences.retrieveSSMakeCallToCustomValue(watchId) != response.countryWiseEmergencyNumbers.ssCustomNumber) {
            sosService.preferences.storeSSMakeCallToCustomValue(
                watchId,
                response.countryWiseEmergencyNumbers.ssCustomNumber
            )
            sosService.callbacks.notifySSMakeCallToCustomValueChanged(
                watchId,
                response.countryWiseEmergencyNumbers.ssCustomNumber
            )
        }
    }

    private fun handleSSMakeCallToSelectedValueSync() {
        if (sosService.preferences.retrieveSSEmergencyMakeCallTo(watchId) != response.countryWiseEmergencyNumbers.ssSelectedNumber) {
            sosService.preferences.storeSSEmergencyMakeCallTo(
                watchId,
                response.countryWiseEmergencyNumbers.ssSelectedNumber
            )
            sosService.callbacks.notifySSMakeEmergencyCallToValueChanged(
                watchId,
                response.countryWiseEmergencyNumbers.ssSelectedNumber
            )
        }
    }

    private fun handleSendSosCountDownOnOffStatus() {
        if (sosService.preferences.retrieveSSV4CountDownStatus(watchId) != response.ssCountDownOnOffStatus) {
            sosService.preferences.storeSSV4CountDownStatus(
                watchId, response.ssCountDownOnOffStatus
            )
            sosService.callbacks.notifySSV4CountDownStatusChanged(
                watchId, response.ssCountDownOnOffStatus
            )
        }
    }

    override fun execute() {
        SOSLogManager.i2(mTag, "execute: called [$watchId]")
        // store and notify sos version changed
        sosService.preferences.storeCurrentlyUsedSosVersion(watchId, response.version)
        sosService.callbacks.notifySOSCurrentVersionChanged(watchId, response.version)
        // store and notify send sos state changed
        sosService.preferences.storeSosSendSosStatus(watchId, true)
        sosService.callbacks.notifySOSSendSosesStateChanged(watchId, true)
        // store and notify falls detection state changed
        val sosFallsDetectionStatus = response.fallDetection
        // From here on, most settings are stored and notified only when the watch value differs
        // from the stored one, so unchanged values raise no callbacks.
        if (sosService.preferences.retrieveSosFallsDetectStatus(watchId) != sosFallsDetectionStatus) {
            sosService.preferences.storeSosFallsDetectStatus(watchId, sosFallsDetectionStatus)
            sosService.callbacks.notifySOSDetectFallStateChanged(watchId, sosFallsDetectionStatus)
        }
        handleSendSosCountDownOnOffStatus()
        handleFallDetectionCountDownOnOffStatus()
        // notify ss emergency contact list change
        handleEmergencyContactList()
        // store and notify ss count down value
        if (sosService.preferences.retrieveSSCountDownValue(watchId) != response.ssCountDownValue) {
            sosService.preferences.storeSSCountDownValue(watchId, response.ssCountDownValue)
            sosService.callbacks.notifySSCountDownValueChanged(watchId, response.ssCountDownValue)
        }
        // store and notify fd count down value
        if (sosService.preferences.retrieveFDCountDownValue(watchId) != response.fdCountDownValue) {
            sosService.preferences.storeFDCountDownValue(watchId, response.fdCountDownValue)
            sosService.callbacks.notifyFDCountDownValueChanged(watchId, response.fdCountDownValue)
        }
        // store and notify ss count down custom value
        val sosCountDownCustomValue = response.sendsoscountdowncustomvalue.toString()
        if (sosService.preferences.getSSCountDownCustomValue(watchId) != sosCountDownCustomValue) {
            sosService.preferences.putSSCountDownCustomValue(watchId, sosCountDownCustomValue)
            sosService.callbacks.notifySSCountDownCustomValueChanged(
                watchId,
                sosCountDownCustomValue
            )
        }
        // store and notify fd count down custom value
        val fallDetectionCountDownCustomValue =
            response.falldetectioncountdowncustomvalue.toString()
        if (sosService.preferences.getFDCountDownCustomValue(watchId) != fallDetectionCountDownCustomValue) {
            sosService.preferences.putFDCountDownCustomValue(watchId, fallDetectionCountDownCustomValue)
            sosService.callbacks.notifyFDCountDownCustomValueChanged(
                watchId,
                fallDetectionCountDownCustomValue
            )
        }
        // store and notify ss play warning state changed
        if (sosService.preferences.retrieveSOSSSWarningSoundStatus(watchId) != response.ssPlayWarningSound) {
            sosService.preferences.storeSSWarningSoundStatus(watchId, response.ssPlayWarningSound)
            sosService.callbacks.notifySSWarningSoundValueChanged(
                watchId,
                response.ssPlayWarningSound
            )
        }
        // store and notify fd play warning state changed
        if (sosService.preferences.retrieveSOSFDWarningSoundStatus(watchId) != response.fdPlayWarningSound) {
            sosService.preferences.storeFDWarningSoundStatus(watchId, response.fdPlayWarningSound)
            sosService.callbacks.notifyFDWarningSoundValueChanged(
                watchId,
                response.fdPlayWarningSound
            )
        }
        // The size is taken from the phone's stored contact list, not from the watch response. The
        // phone list is the one pushed to the watch above.
        val contactListSize: Int =
            sosService.preferences.retrieveSosEmergencyContactList(watchId).size
        handleSSEmergencySharingStatus(contactListSize)
        handleFDEmergencySharingStatus(contactListSize)
        // handle fall detection sensitivity setting sync
        handleFDSensitivitySettingsSync()
        // handle country wise emergency number sync
        handleCountryWiseEmergencyNumber()
        // handle ss make emergency call to custom value sync
        handleSSMakeCallToCustomValueSync()
        // handle fd make emergency call to custom value sync
        handleFDMakeCallToCustomValueSync()

        // set sos sync status after OOBE done to true
        sosService.preferences.storeSosSyncAfterOobeDone(watchId, true)
    }
}
