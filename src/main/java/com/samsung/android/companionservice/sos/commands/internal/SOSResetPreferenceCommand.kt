/*
 * Clears every stored SOS preference for one device and then re-announces each setting, reading
 * every value back from the preferences store after the reset. Listeners therefore receive
 * whatever that store returns for the device once it has been cleared, not the values it held
 * before. Nothing is sent to the watch: the command only touches local preferences and the service
 * callbacks, all inside a single synchronous execute call.
 */
package com.samsung.android.companionservice.sos.commands.internal

import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

/**
 * The deviceId is the only key used, both for the reset and for every read-back, so other devices'
 * preferences and listeners are left alone.
 */
class SOSResetPreferenceCommand(private val sosService: SOSService, private val deviceId: String) :
    SOSCommand {
    private val mTag = SOSResetPreferenceCommand::class.java.simpleName

    /**
     * The reset has to run before any retrieve call. If the order were swapped, the callbacks
     * would report the pre-reset values and listeners would fall out of step with the store.
     */
    override fun execute() {
        SOSLogManager.i(mTag, "execute: called")
        // Inside apply, preferences and callbacks resolve to the members of sosService. Each
        // notify call pairs one callback with the matching getter, evaluated right after the
        // reset.
        sosService.apply {
            preferences.resetSharedPreference(deviceId)
            callbacks.notifySosConnectionStateUpdated(
                deviceId,
                preferences.retrieveSosConnectionState(deviceId)
            )
            // The SOS-sending and fall-detection switches and their countdown status are reported
            // next, each read back individually after the reset.
            callbacks.notifySOSSendSosesStateChanged(
                deviceId,
                preferences.retrieveSosSendSosStatus(deviceId)
            )
            callbacks.notifySOSDetectFallStateChanged(
                deviceId,
                preferences.retrieveSosFallsDetectStatus(deviceId)
            )
            callbacks.notifySOSSendSosesCountDownStateChanged(
                deviceId,
                preferences.retrieveSsCountDownStatus(deviceId)
            )
            callbacks.notifySOSMakeCallToPersonPositionChanged(
                deviceId,
                preferences.retrieveMakeCallToPersonPosition(deviceId)
            )
            // The home-key press count, the emergency contact list and the fall-detection
            // sensitivity and settings follow, again using the cleared store's values.
            callbacks.notifySOSHomeKeyPressCountChanged(
                deviceId,
                preferences.retrieveHomeKeyPressTimes(deviceId)
            )
            callbacks.notifySOSEmergencyContactListChanged(
                deviceId,
                preferences.retrieveSosEmergencyContactList(deviceId)
            )
            callbacks.notifySOSFDSensitivityStatusChanged(
                deviceId,
                preferences.retrieveFallDetectionSensitivityStatus(deviceId)
            )
            callbacks.notifySOSFDSettingsStatusChanged(
                deviceId,
                preferences.retrieveFallDetectionSettingsStatus(deviceId)
            )
            callbacks.notifySOSCurrentVersionChanged(
                deviceId,
                preferences.retrieveCurrentlyUsedSosVersion(deviceId)
            )
            callbacks.notifySOSSendMessageToTextChanged(
                deviceId,
                preferences.retrieveSosEmergencyContactList(deviceId)
            )
            // Countdown values and their custom values are re-read for both the SS and FD
            // variants. The custom ones are read through get accessors rather than retrieve
            // accessors.
            callbacks.notifySSCountDownValueChanged(
                deviceId,
                preferences.retrieveSSCountDownValue(deviceId)
            )
            callbacks.notifyFDCountDownValueChanged(
                deviceId,
                preferences.retrieveFDCountDownValue(deviceId)
            )
            callbacks.notifySSCountDownCustomValueChanged(
                deviceId,
                preferences.getSSCountDownCustomValue(deviceId)
            )
            callbacks.notifyFDCountDownCustomValueChanged(
                deviceId,
                preferences.getFDCountDownCustomValue(deviceId)
            )
            // The share-message and warning-sound statuses are announced per variant, SS before
            // FD.
            callbacks.notifySSShareMessageStatusChanged(
                deviceId,
                preferences.retrieveSSShareMessageStatus(deviceId)
            )
            callbacks.notifyFDShareMessageStatusChanged(
                deviceId,
                preferences.retrieveFDShareMessageStatus(deviceId)
            )
            callbacks.notifySSWarningSoundValueChanged(
                deviceId,
                preferences.retrieveSOSSSWarningSoundStatus(deviceId)
            )
            callbacks.notifyFDWarningSoundValueChanged(
                deviceId,
                preferences.retrieveSOSFDWarningSoundStatus(deviceId)
            )
            callbacks.notifyFDMakeEmergencyCallToValueChanged(
                deviceId,
                preferences.retrieveFDEmergencyMakeCallTo(deviceId)
            )
            callbacks.notifySSMakeEmergencyCallToValueChanged(
                deviceId,
                preferences.retrieveSSEmergencyMakeCallTo(deviceId)
            )
            callbacks.notifyFDMakeEmergencyCallToValueChanged(
                deviceId,
                preferences.retrieveFDEmergencyMakeCallTo(deviceId)
            )
            // Custom call-to values and the country emergency number follow the call-to targets.
            callbacks.notifySSMakeCallToCustomValueChanged(
                deviceId,
                preferences.retrieveSSMakeCallToCustomValue(deviceId)
            )
            callbacks.notifyFDMakeCallToCustomValueChanged(
                deviceId,
                preferences.retrieveFDMakeCallToCustomValue(deviceId)
            )
            callbacks.notifyCountryEmergencyNumberChanged(
                deviceId,
                preferences.retrieveCountryWiseEmergencyNumber(deviceId)
            )
            // The V4 countdown statuses are announced last, SS then FD.
            callbacks.notifySSV4CountDownStatusChanged(
                deviceId,
                preferences.retrieveSSV4CountDownStatus(deviceId)
            )
            callbacks.notifyFDV4CountDownStatusChanged(
                deviceId,
                preferences.retrieveFDV4CountDownStatus(deviceId)
            )
        }
    }
}
