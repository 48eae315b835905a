package unnamed

import com.samsung.android.companionservice.aidl.sos.SOSConstants.GetValueReqId
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase

/**
 * The SOS settings of one watch that the fall detection screens (v3 and v4) and the v4 SOS main
 * screen read, each one use case of [FallDetectionUseCase]. A name the screens use for the same
 * setting gives the same use case: the emergency contacts under contactStore, contacts,
 * contactUseCase, emergencyContactsStore and addedContactsStore; the fall detection switch under
 * fallDetectionUseCase, statusUseCase and detectFallsUseCase; "when to detect falls" under
 * detectionModeUseCase and settingUseCase; the sensitivity under sensorStore and sensitivity.
 * [sosVersion] is the SOS version of the screens that built it (3 when not given).
 */
class FallDetectionDependencies(val watchId: String, val sosVersion: Int = 3) {

    val contactStore = FallDetectionUseCase(watchId, FallDetectionUseCase.LIST_CONTACTS)
    val contacts get() = contactStore
    val contactUseCase get() = contactStore
    val emergencyContactsStore get() = contactStore
    val addedContactsStore get() = contactStore

    val fallDetectionUseCase = FallDetectionUseCase(watchId, GetValueReqId.SOSFDDetectFallState)
    val statusUseCase get() = fallDetectionUseCase
    val detectFallsUseCase get() = fallDetectionUseCase

    val detectionModeUseCase = FallDetectionUseCase(watchId, GetValueReqId.SOSFDSettingsStatus)
    val settingUseCase get() = detectionModeUseCase

    val sensorStore = FallDetectionUseCase(watchId, GetValueReqId.SOSFDSensitivityStatus)
    val sensitivity get() = sensorStore

    val watchPermissionUseCase = FallDetectionUseCase(watchId, GetValueReqId.WatchPermissionPopupStatus)
    /** The watch permission notice's flag, under the name the version 3 screen reads it (v() records it accepted). */
    val instanceManager get() = watchPermissionUseCase

    /** Whether the third-party conditions (China) are accepted (k()). */
    val smartDeviceCapability = FallDetectionUseCase(watchId, GetValueReqId.ChinaThirdPartyConditionStatus)

    /** The countdown before the alert is sent, in seconds. */
    val alertUseCase = FallDetectionUseCase(watchId, GetValueReqId.FDCountDownValue)
    val countDownUseCase get() = alertUseCase

    val shareEmergencyStore = FallDetectionUseCase(watchId, GetValueReqId.FDShareEmergencyStatus)
    val emergencyNumberStore = FallDetectionUseCase(watchId, GetValueReqId.FDMakeCallToValue)
    val countDownStore = FallDetectionUseCase(watchId, GetValueReqId.FDV4CountDownStatus)
    val warningSoundStore = FallDetectionUseCase(watchId, GetValueReqId.FDWarningSoundStatus)

    val sosUseCase = FallDetectionUseCase(watchId, GetValueReqId.SOSSendSOSStatus)
    val sendSosesUseCase get() = sosUseCase
    val sendSosMessageUseCase get() = sosUseCase
    val sendSosCallUseCase = FallDetectionUseCase(watchId, GetValueReqId.SOSMakeCallToPersonPosition)
    val hardFallDetectionUseCase get() = fallDetectionUseCase

    val sendSosesBuilder = FallDetectionUseCase(watchId, GetValueReqId.SOSSendMessageToText)
    val sendMessageToTextUseCase get() = sendSosesBuilder
    val initSendMessageTextUseCase get() = sendSosesBuilder
    val sendSosMessageToContactListUseCase get() = contactStore
    val detectFallsBuilder = FallDetectionUseCase(watchId, GetValueReqId.SOSKidsSendMessageToText)
    val kidsSendMessageToTextUseCase get() = detectFallsBuilder

    /** The countdown of the send-SOS screen, which the main screen reads on demand. */
    val lazyBuilder = FallDetectionUseCase(watchId, GetValueReqId.SOSSendSosesCountDownState)
}
