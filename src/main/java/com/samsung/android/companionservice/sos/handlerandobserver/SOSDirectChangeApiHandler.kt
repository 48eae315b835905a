/*
 * Turns direct requests to change SOS settings on a connected watch into command objects and
 * passes each one to the service's command executor. The two contact-list methods launch a
 * coroutine on the IO dispatcher from the service's coroutine scope and return right away. General
 * setting changes run on the caller's thread instead. There, an integer request id is matched
 * against ordinals of SOSConstants.ChangeValueReqId, and the command is built from the field of
 * SOSData that it needs. The only state is the SOSService passed to the constructor, which
 * supplies the preferences, the coroutine scope and the executor that every method uses.
 */
package com.samsung.android.companionservice.sos.handlerandobserver

import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.commands.internal.SOSChangeChinaConditionStatusCommand
import com.samsung.android.companionservice.sos.commands.internal.SOSChangeEmergencyContactCommandV4
import com.samsung.android.companionservice.sos.commands.internal.SOSChangeFDCountDownValueCommand
import com.samsung.android.companionservice.sos.commands.internal.SOSChangeFDMakeCallToValueCommand
import com.samsung.android.companionservice.sos.commands.internal.SOSChangeFDPlayWarningSoundOnPhoneStatusCommand
import com.samsung.android.companionservice.sos.commands.internal.SOSChangeFDRequireSwipeToCallStatusCommand
import com.samsung.android.companionservice.sos.commands.internal.SOSChangeFDSensitivityStatusCommand
import com.samsung.android.companionservice.sos.commands.internal.SOSChangeFDSettingsStatusCommand
import com.samsung.android.companionservice.sos.commands.internal.SOSChangeFDShareMessageStatusCommand
import com.samsung.android.companionservice.sos.commands.internal.SOSChangeFDTestSoundStatusCommand
import com.samsung.android.companionservice.sos.commands.internal.SOSChangeFDWarningSoundStatusCommand
import com.samsung.android.companionservice.sos.commands.internal.SOSChangeFallDetectionStatusCommand
import com.samsung.android.companionservice.sos.commands.internal.SOSChangeHomeKeyPressCountCommand
import com.samsung.android.companionservice.sos.commands.internal.SOSChangeMakeCallToPositionCommand
import com.samsung.android.companionservice.sos.commands.internal.SOSChangePermissionPopupStatusCommand
import com.samsung.android.companionservice.sos.commands.internal.SOSChangeSSCountDownValueCommand
import com.samsung.android.companionservice.sos.commands.internal.SOSChangeSSMakeCallToValueCommand
import com.samsung.android.companionservice.sos.commands.internal.SOSChangeSSRequireSwipeToCallStatusCommand
import com.samsung.android.companionservice.sos.commands.internal.SOSChangeSSShareMessageStatusCommand
import com.samsung.android.companionservice.sos.commands.internal.SOSChangeSSTestSoundStatusCommand
import com.samsung.android.companionservice.sos.commands.internal.SOSChangeSSWarningSoundStatusCommand
import com.samsung.android.companionservice.sos.commands.internal.SOSChangeSendSosStatusCommand
import com.samsung.android.companionservice.sos.commands.internal.SOSChangeSsCountDownStatusCommand
import com.samsung.android.companionservice.sos.commands.internal.SOSFDV4CountDownStatusChangedCommand
import com.samsung.android.companionservice.sos.commands.internal.SOSKidsChangeEmergencyContactCommand
import com.samsung.android.companionservice.sos.commands.internal.SOSKidsShowOnLockScreenChangedCommand
import com.samsung.android.companionservice.sos.commands.internal.SOSSSV4CountDownStatusChangedCommand
import com.samsung.android.companionservice.sos.commands.setters.SOSChangeEmergencyContactCommand
import com.samsung.android.companionservice.sos.logutil.sosE
import com.samsung.android.companionservice.sos.service.SOSService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds no state of its own. Each command gets the same sosService instance, so commands reach
 * preferences and the executor through it.
 */
class SOSDirectChangeApiHandler(private val sosService: SOSService) {

    companion object {
        /**
         * Prefix for log lines written by this handler, used for unknown request ids.
         */
        private const val TAG = "[DirectChangeApi]"
    }

    /**
     * Picks the contact-change command by the SOS version stored for the device, then executes it
     * inside a coroutine. The caller never waits for the preference read or the execution, and any
     * failure inside happens off the caller's thread. deviceID may be null and is passed unchanged
     * to the preference lookup and to the command.
     */
    fun changeSosEmergencyContactList(deviceID: String?, contactList: List<SOSContact>) {
        sosService.coroutineScope.launch(Dispatchers.IO) {
            // The version is read inside the coroutine, so the preference access runs on the IO
            // dispatcher rather than on the calling thread.
            val currentSosVersion =
                sosService.preferences.retrieveCurrentlyUsedSosVersion(deviceID)

            // SOS versions FOUR and FIVE both use SOSChangeEmergencyContactCommandV4. Any other
            // stored value falls through to the older SOSChangeEmergencyContactCommand from the
            // setters package.
            if (currentSosVersion == SOSConstants.SosVersion.FOUR.value) {
                sosService.commandExecutor.execute(
                    SOSChangeEmergencyContactCommandV4(
                        sosService,
                        deviceID,
                        contactList
                    )
                )
            } else if (currentSosVersion == SOSConstants.SosVersion.FIVE.value) {
                // Version FIVE reuses the version-four command with the same arguments, so both
                // versions send contacts the same way.
                sosService.commandExecutor.execute(
                    SOSChangeEmergencyContactCommandV4(
                        sosService,
                        deviceID,
                        contactList
                    )
                )
            } else {
                // Fallback for every version other than FOUR or FIVE, whatever value the
                // preference lookup returned.
                sosService.commandExecutor.execute(
                    SOSChangeEmergencyContactCommand(
                        sosService,
                        deviceID,
                        contactList
                    )
                )
            }
        }
    }

    /**
     * Kids-mode contacts skip the version check. SOSKidsChangeEmergencyContactCommand is always
     * used, and it is run asynchronously on the IO dispatcher like the regular contact list.
     */
    fun changeSosKidsEmergencyContactList(
        deviceID: String?, contactList: List<KidsModeEmergencyContact>
    ) {
        sosService.coroutineScope.launch(Dispatchers.IO) {
            sosService.commandExecutor.execute(
                SOSKidsChangeEmergencyContactCommand(
                    sosService,
                    deviceID,
                    contactList
                )
            )
        }
    }

    /**
     * Unlike the contact methods, this method does not launch a coroutine; the command is built
     * and passed to the executor on the caller's thread. requestId is compared with enum ordinals,
     * so the number a client sends depends on the declaration order of ChangeValueReqId.
     * Reordering or inserting constants changes which command a given id selects.
     */
    fun changeSosSettings(watchId: String, requestId: Int, data: SOSData) {
        // Each branch reads only the SOSData field its command consumes, and the other fields are
        // ignored. For example, a requestId equal to SSCountDownValue.ordinal builds
        // SOSChangeSSCountDownValueCommand with data.intData.
        val changed: SOSCommand? = when (requestId) {
            SOSConstants.ChangeValueReqId.SSCountDownValue.ordinal -> {
                SOSChangeSSCountDownValueCommand(sosService, watchId, data.intData)
            }

            SOSConstants.ChangeValueReqId.FDCountDownValue.ordinal -> {
                SOSChangeFDCountDownValueCommand(sosService, watchId, data.intData)
            }

            // Make-call targets take two fields: stringData and boolData are both passed, for the
            // SS and FD variants alike.
            SOSConstants.ChangeValueReqId.SSMakeCallToValue.ordinal -> {
                SOSChangeSSMakeCallToValueCommand(
                    sosService,
                    watchId,
                    data.stringData,
                    data.boolData
                )
            }

            SOSConstants.ChangeValueReqId.FDMakeCallToValue.ordinal -> {
                SOSChangeFDMakeCallToValueCommand(
                    sosService,
                    watchId,
                    data.stringData,
                    data.boolData
                )
            }

            // Sensitivity is passed as boolData, while the FD settings status just below is passed
            // as intData, so clients must fill the matching field.
            SOSConstants.ChangeValueReqId.SOSFDSensitivityStatus.ordinal -> {
                SOSChangeFDSensitivityStatusCommand(sosService, watchId, data.boolData)
            }

            SOSConstants.ChangeValueReqId.SOSFDSettingsStatus.ordinal -> {
                SOSChangeFDSettingsStatusCommand(sosService, watchId, data.intData)
            }

            SOSConstants.ChangeValueReqId.SOSFDDetectFallState.ordinal -> {
                SOSChangeFallDetectionStatusCommand(sosService, watchId, data.boolData)
            }

            SOSConstants.ChangeValueReqId.FDShareEmergencyStatus.ordinal -> {
                SOSChangeFDShareMessageStatusCommand(sosService, watchId, data.boolData)
            }

            SOSConstants.ChangeValueReqId.SSShareEmergencyStatus.ordinal -> {
                SOSChangeSSShareMessageStatusCommand(sosService, watchId, data.boolData)
            }

            SOSConstants.ChangeValueReqId.FDWarningSoundStatus.ordinal -> {
                SOSChangeFDWarningSoundStatusCommand(sosService, watchId, data.boolData)
            }

            SOSConstants.ChangeValueReqId.SSWarningSoundStatus.ordinal -> {
                SOSChangeSSWarningSoundStatusCommand(sosService, watchId, data.boolData)
            }

            // Position and press-count settings carry their numeric value in intData.
            SOSConstants.ChangeValueReqId.SOSMakeCallToPersonPosition.ordinal -> {
                SOSChangeMakeCallToPositionCommand(sosService, watchId, data.intData)
            }

            SOSConstants.ChangeValueReqId.SOSHomeKeyPressCount.ordinal -> {
                SOSChangeHomeKeyPressCountCommand(sosService, watchId, data.intData)
            }
            // This id maps to SOSChangeSsCountDownStatusCommand. It is separate from the
            // SSV4CountDownStatus id further down, which builds a different command class.
            SOSConstants.ChangeValueReqId.SOSSendSosesCountDownState.ordinal -> {
                SOSChangeSsCountDownStatusCommand(sosService, watchId, data.boolData)
            }

            SOSConstants.ChangeValueReqId.SOSSendSOSStatus.ordinal -> {
                SOSChangeSendSosStatusCommand(sosService, watchId, data.boolData)
            }

            // No value from data is passed, so the contents of SOSData do not matter for this id.
            SOSConstants.ChangeValueReqId.ChinaThirdPartyConditionStatus.ordinal -> {
                SOSChangeChinaConditionStatusCommand(sosService, watchId)
            }

            SOSConstants.ChangeValueReqId.WatchPermissionPopupStatus.ordinal -> {
                SOSChangePermissionPopupStatusCommand(sosService, watchId, data.boolData)
            }

            // The V4 countdown statuses for SS and FD each have their own command classes,
            // separate from the countdown command above.
            SOSConstants.ChangeValueReqId.SSV4CountDownStatus.ordinal -> {
                SOSSSV4CountDownStatusChangedCommand(sosService, watchId, data.boolData)
            }

            SOSConstants.ChangeValueReqId.FDV4CountDownStatus.ordinal -> {
                SOSFDV4CountDownStatusChangedCommand(sosService, watchId, data.boolData)
            }

            // Kids-mode lock-screen visibility is routed through this generic path, unlike kids
            // contacts, which have their own method.
            SOSConstants.ChangeValueReqId.KidsShowOnLockScreenStatus.ordinal -> {
                SOSKidsShowOnLockScreenChangedCommand(sosService, watchId, data.boolData)
            }

            SOSConstants.ChangeValueReqId.SSRequireSwipeToCallStatus.ordinal -> {
                SOSChangeSSRequireSwipeToCallStatusCommand(sosService, watchId, data.boolData)
            }

            SOSConstants.ChangeValueReqId.FDRequireSwipeToCallStatus.ordinal -> {
                SOSChangeFDRequireSwipeToCallStatusCommand(sosService, watchId, data.boolData)
            }

            SOSConstants.ChangeValueReqId.FDPlayWarningSoundOnPhoneStatus.ordinal -> {
                SOSChangeFDPlayWarningSoundOnPhoneStatusCommand(sosService, watchId, data.boolData)
            }

            SOSConstants.ChangeValueReqId.FDTestSoundStatus.ordinal -> {
                SOSChangeFDTestSoundStatusCommand(sosService, watchId, data.boolData)
            }

            SOSConstants.ChangeValueReqId.SSTestSoundStatus.ordinal -> {
                SOSChangeSSTestSoundStatusCommand(sosService, watchId, data.boolData)
            }

            else -> {
                // An id that matches no listed ordinal is logged with its value and produces no
                // command.
                sosE("$TAG: Unknown request id [$requestId]")
                null
            }
        }

        // changed is null only for an unknown id, so in that case nothing is executed and the
        // caller gets no other signal than the log line.
        if (changed != null) {
            sosService.commandExecutor.execute(changed)
        }
    }
}
