/*
 * Routes listener registration and removal requests to the listener tables held in
 * sosService.callbacks, with every listener stored and later removed under the caller's tag.
 * Contact-list listeners go through add and remove methods on callbacks, and country emergency
 * number listeners are put into one collection directly. Data change listeners are sorted into one
 * of many per-topic tables by a request id. The request id is an integer matched against enum
 * ordinals: AddListenerReqId when adding and RemoveListenerReqId when removing. An id with no
 * match is logged and otherwise ignored. No state lives here, so the only ordering need is that a
 * removal must use the tag and id given when adding.
 */
package com.samsung.android.companionservice.sos.handlerandobserver

import com.samsung.android.companionservice.aidl.sos.ISOSCountryEmergencyNumberChangeListener
import com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener
import com.samsung.android.companionservice.aidl.sos.ISOSEmergencyContactListChangeListener
import com.samsung.android.companionservice.aidl.sos.ISOSKidsEmergencyContactListChangeListener
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.companionservice.sos.logutil.sosE
import com.samsung.android.companionservice.sos.service.SOSService

/**
 * Each method reads sosService.callbacks at call time, so registrations made here land in the
 * service's own tables and are seen by any other code holding the same service.
 */
class SOSCallBackApiHandler(private val sosService: SOSService) {
    /**
     * Hands the work to a callbacks method instead of writing a table here, so how a repeated tag
     * is treated is settled there.
     */
    fun addSOSEmergencyContactListChangeListener(
        tag: String,
        listener: ISOSEmergencyContactListChangeListener
    ) {
        sosService.callbacks.addSOSEmergencyContactListChangeListener(tag, listener)
    }

    /**
     * Removal needs only the tag, which must be the exact string used when adding; the listener
     * object itself is not compared.
     */
    fun removeSOSEmergencyContactListChangeListener(tag: String) {
        sosService.callbacks.removeSOSEmergencyContactListChangeListener(tag)
    }

    /**
     * Kids contact-list listeners use their own add and remove pair on callbacks, separate from
     * the pair above, so a caller that registered with both must remove from both.
     */
    fun addSOSKidsEmergencyContactListChangeListener(
        tag: String,
        listener: ISOSKidsEmergencyContactListChangeListener
    ) {
        sosService.callbacks.addSOSKidsEmergencyContactListChangeListener(tag, listener)
    }

    fun removeSOSKidsEmergencyContactListChangeListener(tag: String) {
        sosService.callbacks.removeSOSKidsEmergencyContactListChangeListener(tag)
    }

    /**
     * Unlike the contact-list listeners, this writes straight into
     * countryEmergencyNumberChangeListeners with put, keyed by tag, with no callbacks method in
     * between.
     */
    fun addSosCountryEmergencyNumberChangeListener(
        tag: String,
        listener: ISOSCountryEmergencyNumberChangeListener
    ) {
        sosService.callbacks.countryEmergencyNumberChangeListeners.put(tag, listener)
    }

    fun removeSosCountryEmergencyNumberChangeListener(tag: String) {
        sosService.callbacks.countryEmergencyNumberChangeListeners.remove(tag)
    }

    /**
     * Picks the destination table by comparing requestId with each AddListenerReqId entry's
     * ordinal in turn; the first match stores the listener and the rest are skipped. Example: if
     * SOSSendSOSStatus is declared second in the enum, its ordinal is 1, so a requestId of 1 puts
     * the listener into sendSOSStatusListener. Ordinals follow declaration order, so inserting or
     * moving an entry in AddListenerReqId changes which table every raw integer reaches.
     */
    fun addSosDataChangeListener(tag: String, requestId: Int, listener: ISOSDataChangeListener) {
        // Every topic takes the same ISOSDataChangeListener type, so the table the listener lands
        // in is the only thing that tells one topic's listeners from another's.
        if (requestId == SOSConstants.AddListenerReqId.SOSCurrentVersion.ordinal) {
            sosService.callbacks.currentVersionListener.put(tag, listener)
        } else if (requestId == SOSConstants.AddListenerReqId.SOSSendSOSStatus.ordinal) {
            sosService.callbacks.sendSOSStatusListener.put(tag, listener)
        } else if (requestId == SOSConstants.AddListenerReqId.SOSHomeKeyPressCount.ordinal) {
            sosService.callbacks.homeKeyPressCountListener.put(tag, listener)
        } else if (requestId == SOSConstants.AddListenerReqId.SOSFDSettingsStatus.ordinal) {
            sosService.callbacks.fdSettingsStatusListener.put(tag, listener)
        } else if (requestId == SOSConstants.AddListenerReqId.SOSFDSensitivityStatus.ordinal) {
            sosService.callbacks.fdSensitivityStatusListener.put(tag, listener)
        } else if (requestId == SOSConstants.AddListenerReqId.SOSFDDetectFallState.ordinal) {
            // SOSFDDetectFallState goes to detectFallStateListener, a name without the fd prefix;
            // search by the enum entry, not the table name.
            sosService.callbacks.detectFallStateListener.put(tag, listener)
        } else if (requestId == SOSConstants.AddListenerReqId.SOSSendMessageToText.ordinal) {
            sosService.callbacks.sendMessageToTextListener.put(tag, listener)
        } else if (requestId == SOSConstants.AddListenerReqId.SOSMakeCallToPersonPosition.ordinal) {
            // The table name here is shortened from the enum entry's: makeCallToPersonPosListener
            // for SOSMakeCallToPersonPosition.
            sosService.callbacks.makeCallToPersonPosListener.put(tag, listener)
        } else if (requestId == SOSConstants.AddListenerReqId.SOSSendSosesCountDownState.ordinal) {
            // SOSSendSosesCountDownState is stored in sendSosCountDownStateListener; the two names
            // are spelled differently.
            sosService.callbacks.sendSosCountDownStateListener.put(tag, listener)
        } else if (requestId == SOSConstants.AddListenerReqId.SSCountDownValue.ordinal) {
            // From here the SS and FD entries come in pairs, such as SSCountDownValue and
            // FDCountDownValue, each with its own table, so registering for one member of a pair
            // does not register for the other.
            sosService.callbacks.ssCountDownValueListener.put(tag, listener)
        } else if (requestId == SOSConstants.AddListenerReqId.SSCountDownCustomValue.ordinal) {
            sosService.callbacks.ssCountDownCustomValueListener.put(tag, listener)
        } else if (requestId == SOSConstants.AddListenerReqId.SSMakeCallToValue.ordinal) {
            // SSMakeCallToValue is stored in ssMakeEmergencyCallToListener, and FDMakeCallToValue
            // below in fdMakeEmergencyCallToListener, so the table names do not follow the enum
            // names.
            sosService.callbacks.ssMakeEmergencyCallToListener.put(tag, listener)
        } else if (requestId == SOSConstants.AddListenerReqId.SSMakeCallToCustomValue.ordinal) {
            sosService.callbacks.ssMakeCallToCustomValueListener.put(tag, listener)
        } else if (requestId == SOSConstants.AddListenerReqId.SSShareEmergencyStatus.ordinal) {
            sosService.callbacks.ssShareEmergencyStatusListener.put(tag, listener)
        } else if (requestId == SOSConstants.AddListenerReqId.SSWarningSoundStatus.ordinal) {
            sosService.callbacks.ssWarningSoundStatusListener.put(tag, listener)
        } else if (requestId == SOSConstants.AddListenerReqId.FDWarningSoundStatus.ordinal) {
            sosService.callbacks.fdWarningSoundStatusListener.put(tag, listener)
        } else if (requestId == SOSConstants.AddListenerReqId.FDShareEmergencyStatus.ordinal) {
            sosService.callbacks.fdShareEmergencyStatusListener.put(tag, listener)
        } else if (requestId == SOSConstants.AddListenerReqId.FDMakeCallToValue.ordinal) {
            sosService.callbacks.fdMakeEmergencyCallToListener.put(tag, listener)
        } else if (requestId == SOSConstants.AddListenerReqId.FDMakeCallToCustomValue.ordinal) {
            sosService.callbacks.fdMakeCallToCustomValueListener.put(tag, listener)
        } else if (requestId == SOSConstants.AddListenerReqId.FDCountDownValue.ordinal) {
            sosService.callbacks.fdCountDownValueListener.put(tag, listener)
        } else if (requestId == SOSConstants.AddListenerReqId.FDCountDownCustomValue.ordinal) {
            sosService.callbacks.fdCountDownCustomValueListener.put(tag, listener)
        } else if (requestId == SOSConstants.AddListenerReqId.SSV4CountDownStatus.ordinal) {
            sosService.callbacks.ssV4CountDownStatusListener.put(tag, listener)
        } else if (requestId == SOSConstants.AddListenerReqId.FDV4CountDownStatus.ordinal) {
            sosService.callbacks.fdV4CountDownStatusListener.put(tag, listener)
        } else if (requestId == SOSConstants.AddListenerReqId.KidsShowOnLockScreenStatus.ordinal) {
            sosService.callbacks.kidsShowOnLockScreenListener.put(tag, listener)
        } else if (requestId == SOSConstants.AddListenerReqId.SSRequireSwipeToCallStatus.ordinal) {
            sosService.callbacks.ssRequireSwipeToCallStatusListener.put(tag, listener)
        } else if (requestId == SOSConstants.AddListenerReqId.FDRequireSwipeToCallStatus.ordinal) {
            sosService.callbacks.fdRequireSwipeToCallStatusListener.put(tag, listener)
        } else if (requestId == SOSConstants.AddListenerReqId.FDPlayWarningSoundOnPhoneStatus.ordinal) {
            sosService.callbacks.fdPlayWarningSoundOnPhoneListener.put(tag, listener)
        } else if (requestId == SOSConstants.AddListenerReqId.FDTestSoundStatus.ordinal) {
            sosService.callbacks.fdTestSoundStatusListener.put(tag, listener)
        } else if (requestId == SOSConstants.AddListenerReqId.SSTestSoundStatus.ordinal) {
            sosService.callbacks.ssTestSoundStatusListener.put(tag, listener)
        } else if (requestId == SOSConstants.AddListenerReqId.SOSKidsSendMessageToText.ordinal) {
            sosService.callbacks.kidsSendMessageToTextListener.put(tag, listener)
        } else {
            sosE("$TAG: add listener found unknown request id [$requestId]")
        }
    }

    /**
     * Matches against RemoveListenerReqId, an enum separate from the one used to add. A caller
     * that reuses the integer it sent when adding reaches the same table only while both enums
     * list their entries in the same order. Example: if an entry sits at ordinal 5 in one enum and
     * 6 in the other, removing with 5 clears whatever table the remove enum's ordinal-5 entry maps
     * to.
     */
    fun removeSosDataChangeListener(tag: String, requestId: Int) {
        // Only the tag is given, so whatever listener that tag holds in this topic's table is
        // removed, while the same tag's entries in other topics stay.
        if (requestId == SOSConstants.RemoveListenerReqId.SOSCurrentVersion.ordinal) {
            sosService.callbacks.currentVersionListener.remove(tag)
        } else if (requestId == SOSConstants.RemoveListenerReqId.SOSSendSOSStatus.ordinal) {
            sosService.callbacks.sendSOSStatusListener.remove(tag)
        } else if (requestId == SOSConstants.RemoveListenerReqId.SOSHomeKeyPressCount.ordinal) {
            sosService.callbacks.homeKeyPressCountListener.remove(tag)
        } else if (requestId == SOSConstants.RemoveListenerReqId.SOSFDSettingsStatus.ordinal) {
            sosService.callbacks.fdSettingsStatusListener.remove(tag)
        } else if (requestId == SOSConstants.RemoveListenerReqId.SOSFDSensitivityStatus.ordinal) {
            sosService.callbacks.fdSensitivityStatusListener.remove(tag)
        } else if (requestId == SOSConstants.RemoveListenerReqId.SOSFDDetectFallState.ordinal) {
            sosService.callbacks.detectFallStateListener.remove(tag)
        } else if (requestId == SOSConstants.RemoveListenerReqId.SOSSendMessageToText.ordinal) {
            sosService.callbacks.sendMessageToTextListener.remove(tag)
        } else if (requestId == SOSConstants.RemoveListenerReqId.SOSMakeCallToPersonPosition.ordinal) {
            sosService.callbacks.makeCallToPersonPosListener.remove(tag)
        } else if (requestId == SOSConstants.RemoveListenerReqId.SOSSendSosesCountDownState.ordinal) {
            sosService.callbacks.sendSosCountDownStateListener.remove(tag)
        } else if (requestId == SOSConstants.RemoveListenerReqId.SSCountDownValue.ordinal) {
            sosService.callbacks.ssCountDownValueListener.remove(tag)
        } else if (requestId == SOSConstants.RemoveListenerReqId.SSCountDownCustomValue.ordinal) {
            sosService.callbacks.ssCountDownCustomValueListener.remove(tag)
        } else if (requestId == SOSConstants.RemoveListenerReqId.SSMakeCallToValue.ordinal) {
            sosService.callbacks.ssMakeEmergencyCallToListener.remove(tag)
        } else if (requestId == SOSConstants.RemoveListenerReqId.SSMakeCallToCustomValue.ordinal) {
            sosService.callbacks.ssMakeCallToCustomValueListener.remove(tag)
        } else if (requestId == SOSConstants.RemoveListenerReqId.SSShareEmergencyStatus.ordinal) {
            sosService.callbacks.ssShareEmergencyStatusListener.remove(tag)
        } else if (requestId == SOSConstants.RemoveListenerReqId.SSWarningSoundStatus.ordinal) {
            sosService.callbacks.ssWarningSoundStatusListener.remove(tag)
        } else if (requestId == SOSConstants.RemoveListenerReqId.FDWarningSoundStatus.ordinal) {
            sosService.callbacks.fdWarningSoundStatusListener.remove(tag)
        } else if (requestId == SOSConstants.RemoveListenerReqId.FDShareEmergencyStatus.ordinal) {
            sosService.callbacks.fdShareEmergencyStatusListener.remove(tag)
        } else if (requestId == SOSConstants.RemoveListenerReqId.FDMakeCallToValue.ordinal) {
            sosService.callbacks.fdMakeEmergencyCallToListener.remove(tag)
        } else if (requestId == SOSConstants.RemoveListenerReqId.FDMakeCallToCustomValue.ordinal) {
            sosService.callbacks.fdMakeCallToCustomValueListener.remove(tag)
        } else if (requestId == SOSConstants.RemoveListenerReqId.FDCountDownValue.ordinal) {
            sosService.callbacks.fdCountDownValueListener.remove(tag)
        } else if (requestId == SOSConstants.RemoveListenerReqId.FDCountDownCustomValue.ordinal) {
            sosService.callbacks.fdCountDownCustomValueListener.remove(tag)
        } else if (requestId == SOSConstants.RemoveListenerReqId.SSV4CountDownStatus.ordinal) {
            sosService.callbacks.ssV4CountDownStatusListener.remove(tag)
        } else if (requestId == SOSConstants.RemoveListenerReqId.FDV4CountDownStatus.ordinal) {
            sosService.callbacks.fdV4CountDownStatusListener.remove(tag)
        } else if (requestId == SOSConstants.RemoveListenerReqId.KidsShowOnLockScreenStatus.ordinal) {
            sosService.callbacks.kidsShowOnLockScreenListener.remove(tag)
        } else if (requestId == SOSConstants.RemoveListenerReqId.SSRequireSwipeToCallStatus.ordinal) {
            sosService.callbacks.ssRequireSwipeToCallStatusListener.remove(tag)
        } else if (requestId == SOSConstants.RemoveListenerReqId.FDRequireSwipeToCallStatus.ordinal) {
            sosService.callbacks.fdRequireSwipeToCallStatusListener.remove(tag)
        } else if (requestId == SOSConstants.RemoveListenerReqId.FDPlayWarningSoundOnPhoneStatus.ordinal) {
            sosService.callbacks.fdPlayWarningSoundOnPhoneListener.remove(tag)
        } else if (requestId == SOSConstants.RemoveListenerReqId.FDTestSoundStatus.ordinal) {
            sosService.callbacks.fdTestSoundStatusListener.remove(tag)
        } else if (requestId == SOSConstants.RemoveListenerReqId.SSTestSoundStatus.ordinal) {
            sosService.callbacks.ssTestSoundStatusListener.remove(tag)
        } else if (requestId == SOSConstants.RemoveListenerReqId.SOSKidsSendMessageToText.ordinal) {
            sosService.callbacks.kidsSendMessageToTextListener.remove(tag)
        } else {
            sosE("$TAG: remove listener found unknown request id [$requestId]")
        }
    }

    companion object {
        /**
         * Used only as the prefix of the sosE messages above; its text differs from the class
         * name, so search logs for this string.
         */
        private const val TAG = "CallBackApiHandler"
    }
}
