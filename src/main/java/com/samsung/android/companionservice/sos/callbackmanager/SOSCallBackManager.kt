/*
 * Keeps one registry per SOS setting, each a mutable map from a caller-chosen tag to a remote
 * listener, and sends each change to every listener in that setting's map. Each notify method
 * builds one payload and calls each listener inside a SafeRunner. It collects the tags whose call
 * threw and removes them once the pass ends, so a failing listener is dropped while the listeners
 * after it are still called. The two contact-list notifications also build a text form of the list
 * and push it to a second map. The companion's dispatch functions make the same single-listener
 * call on a map entry passed in from outside, without the failure handling.
 */
package com.samsung.android.companionservice.sos.callbackmanager

import com.samsung.android.companionservice.aidl.sos.ISOSCountryEmergencyNumberChangeListener
import com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener
import com.samsung.android.companionservice.aidl.sos.ISOSEmergencyContactListChangeListener
import com.samsung.android.companionservice.aidl.sos.ISOSKidsEmergencyContactListChangeListener
import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.aidl.sos.SOSNumberWithServices
import com.samsung.android.companionservice.sos.logutil.SOSLogManager

/**
 * Silences the static-analysis size and function-count rules, which this class exceeds because it
 * has one map, one notify method and one dispatch function per setting.
 */
@Suppress(
    "LargeClass", "TooManyFunctions"
)
/**
 * Every map is a plain mutableMapOf (a LinkedHashMap), so listeners are called in insertion order,
 * and a tag that is put again keeps its first position. The class does no locking of its own, so
 * callers on several threads must serialize registration, removal and notification themselves.
 */
class SOSCallBackManager {
    /**
     * In each ISOSDataChangeListener map, putting an existing tag replaces the stored listener, so
     * a tag holds at most one listener per setting. This class has no add or remove method for
     * these maps, so entries are written through the public property itself.
     */
    val homeKeyPressCountListener = mutableMapOf<String, ISOSDataChangeListener>()
    val sendSOSStatusListener = mutableMapOf<String, ISOSDataChangeListener>()
    val fdSensitivityStatusListener = mutableMapOf<String, ISOSDataChangeListener>()
    val fdSettingsStatusListener = mutableMapOf<String, ISOSDataChangeListener>()
    /**
     * Nothing sets this value directly. Its payload is the string that
     * CallbackUtils.prepareSendMessageToPersonString builds from the contact list, sent each time
     * notifySOSEmergencyContactListChanged runs.
     */
    val sendMessageToTextListener = mutableMapOf<String, ISOSDataChangeListener>()
    val currentVersionListener = mutableMapOf<String, ISOSDataChangeListener>()
    val makeCallToPersonPosListener = mutableMapOf<String, ISOSDataChangeListener>()
    val detectFallStateListener = mutableMapOf<String, ISOSDataChangeListener>()
    val sendSosCountDownStateListener = mutableMapOf<String, ISOSDataChangeListener>()
    /**
     * Receives the contact list itself through onListChanged. This map and the kids map are the
     * only ones with tag-based add and remove methods in this class.
     */
    val emergencyContactListChangeListener =
        mutableMapOf<String, ISOSEmergencyContactListChangeListener>()
    /**
     * Receives KidsModeEmergencyContact lists through onListChanged, and each change also starts
     * the text pass for kidsSendMessageToTextListener.
     */
    val kidsEmergencyNumberChangeListener =
        mutableMapOf<String, ISOSKidsEmergencyContactListChangeListener>()
    /**
     * The count-down value maps carry an Int in the first SOSData slot, while the CustomValue maps
     * below carry a String in the third slot.
     */
    val fdCountDownValueListener = mutableMapOf<String, ISOSDataChangeListener>()
    val ssCountDownValueListener = mutableMapOf<String, ISOSDataChangeListener>()
    val fdCountDownCustomValueListener = mutableMapOf<String, ISOSDataChangeListener>()
    val ssCountDownCustomValueListener = mutableMapOf<String, ISOSDataChangeListener>()
    /**
     * The make-emergency-call-to and make-call-to custom maps carry their value as a String in the
     * third slot, and a null value arrives as a null string.
     */
    val ssMakeEmergencyCallToListener = mutableMapOf<String, ISOSDataChangeListener>()
    val ssMakeCallToCustomValueListener = mutableMapOf<String, ISOSDataChangeListener>()
    val fdMakeEmergencyCallToListener = mutableMapOf<String, ISOSDataChangeListener>()
    val fdMakeCallToCustomValueListener = mutableMapOf<String, ISOSDataChangeListener>()
    val ssShareEmergencyStatusListener = mutableMapOf<String, ISOSDataChangeListener>()
    val ssWarningSoundStatusListener = mutableMapOf<String, ISOSDataChangeListener>()
    val fdShareEmergencyStatusListener = mutableMapOf<String, ISOSDataChangeListener>()
    val fdWarningSoundStatusListener = mutableMapOf<String, ISOSDataChangeListener>()
    /**
     * The V4 count-down maps carry a Boolean in the middle slot.
     */
    val ssV4CountDownStatusListener = mutableMapOf<String, ISOSDataChangeListener>()
    val fdV4CountDownStatusListener = mutableMapOf<String, ISOSDataChangeListener>()
    val kidsShowOnLockScreenListener = mutableMapOf<String, ISOSDataChangeListener>()
    val ssRequireSwipeToCallStatusListener = mutableMapOf<String, ISOSDataChangeListener>()
    val fdRequireSwipeToCallStatusListener = mutableMapOf<String, ISOSDataChangeListener>()
    val fdPlayWarningSoundOnPhoneListener = mutableMapOf<String, ISOSDataChangeListener>()
    val fdTestSoundStatusListener = mutableMapOf<String, ISOSDataChangeListener>()
    val ssTestSoundStatusListener = mutableMapOf<String, ISOSDataChangeListener>()
    /**
     * Kids-mode text map, fed only by the string that
     * CallbackUtils.prepareKidsModeSendMessageToPersonString builds during a kids contact-list
     * change.
     */
    val kidsSendMessageToTextListener = mutableMapOf<String, ISOSDataChangeListener>()
    /**
     * The only map whose listeners are called through onChanged with SOSNumberWithServices lists
     * rather than through onDataChanged or onListChanged, and this class has no add method for it.
     */
    val countryEmergencyNumberChangeListeners =
        mutableMapOf<String, ISOSCountryEmergencyNumberChangeListener>()

    fun addSOSEmergencyContactListChangeListener(
        tag: String,
        listener: ISOSEmergencyContactListChangeListener
    ) {
        // Replaces any listener already stored under this tag instead of keeping both, so the
        // replaced listener stops receiving callbacks.
        emergencyContactListChangeListener[tag] = listener
    }

    /**
     * Same replace-on-duplicate rule as the adult contact-list registration, but applied to the
     * kids map.
     */
    fun addSOSKidsEmergencyContactListChangeListener(
        tag: String, listener: ISOSKidsEmergencyContactListChangeListener
    ) {
        kidsEmergencyNumberChangeListener[tag] = listener
    }

    /**
     * Forwards the list unchanged to every listener, handing the same list object to each call,
     * and an empty list is still delivered.
     */
    fun notifyCountryEmergencyNumberChanged(
        deviceId: String, list: List<SOSNumberWithServices>
    ) {
        // mapNotNull keeps only non-null SafeRunner outputs, which are the tags of listeners whose
        // call threw, while successful calls yield null and drop out. For example, with tags a, b
        // and c where only b throws, failedSigns is [b].
        val failedSigns = countryEmergencyNumberChangeListeners.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onChanged(deviceId, list)
            }.output
        }
        // Removal waits until the pass ends because removing keys while mapNotNull is iterating
        // the map would throw ConcurrentModificationException. In the example, only a and c remain
        // after this line, and an empty failedSigns leaves the map unchanged.
        countryEmergencyNumberChangeListeners.keys.removeAll(failedSigns.toSet())
    }

    fun notifyFDCountDownCustomValueChanged(deviceId: String?, value: String?) {
        // Only the string slot carries the value here: the int slot is 0 and the boolean is false,
        // so a listener has to read the string. For example, value "15" gives SOSData(0, false,
        // "15").
        val newData = SOSData(0, false, value)
        val failedSigns = fdCountDownCustomValueListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, newData)
            }.output
        }
        fdCountDownCustomValueListener.keys.removeAll(failedSigns.toSet())
    }

    fun notifyFDCountDownValueChanged(deviceId: String?, status: Int) {
        // Puts the Int in the first slot with false and null in the others, so status 30 gives
        // SOSData(30, false, null).
        val newData = SOSData(status, false, null)
        val failedSigns = fdCountDownValueListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, newData)
            }.output
        }
        fdCountDownValueListener.keys.removeAll(failedSigns.toSet())
    }

    fun notifyFDMakeCallToCustomValueChanged(deviceId: String?, value: String?) {
        val newData = SOSData(0, false, value)
        val failedSigns = fdMakeCallToCustomValueListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, newData)
            }.output
        }
        fdMakeCallToCustomValueListener.keys.removeAll(failedSigns.toSet())
    }

    /**
     * Fills the third slot the same way as the custom-value pass, but only listeners in
     * fdMakeEmergencyCallToListener are called.
     */
    fun notifyFDMakeEmergencyCallToValueChanged(deviceId: String?, newValue: String?) {
        val newData = SOSData(0, false, newValue)
        val failedSigns = fdMakeEmergencyCallToListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, newData)
            }.output
        }
        fdMakeEmergencyCallToListener.keys.removeAll(failedSigns.toSet())
    }

    fun notifyFDPlayWarningSoundOnPhoneStatus(deviceId: String?, status: Boolean) {
        // Boolean settings use the middle slot, so status true gives SOSData(0, true, null), and a
        // listener reading only the int slot would always see 0.
        val newData = SOSData(0, status, null)
        val failedSigns = fdPlayWarningSoundOnPhoneListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, newData)
            }.output
        }
        fdPlayWarningSoundOnPhoneListener.keys.removeAll(failedSigns.toSet())
    }

    fun notifyFDShareMessageStatusChanged(deviceId: String?, status: Boolean) {
        val newData = SOSData(0, status, null)
        val failedSigns = fdShareEmergencyStatusListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, newData)
            }.output
        }
        fdShareEmergencyStatusListener.keys.removeAll(failedSigns.toSet())
    }

    fun notifyFDTestSoundStatus(deviceId: String?, newState: Boolean) {
        val newData = SOSData(0, newState, null)
        val failedSigns = fdTestSoundStatusListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, newData)
            }.output
        }
        fdTestSoundStatusListener.keys.removeAll(failedSigns.toSet())
    }

    fun notifyFDV4CountDownStatusChanged(deviceId: String?, newState: Boolean) {
        val newData = SOSData(0, newState, null)
        val failedSigns = fdV4CountDownStatusListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, newData)
            }.output
        }
        fdV4CountDownStatusListener.keys.removeAll(failedSigns.toSet())
    }

    fun notifyFDWarningSoundValueChanged(deviceId: String?, status: Boolean) {
        val newData = SOSData(0, status, null)
        val failedSigns = fdWarningSoundStatusListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, newData)
            }.output
        }
        fdWarningSoundStatusListener.keys.removeAll(failedSigns.toSet())
    }

    fun notifyKidsShowOnLockScreenStatusChanged(deviceId: String?, newState: Boolean) {
        val newData = SOSData(0, newState, null)
        val failedSigns = kidsShowOnLockScreenListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, newData)
            }.output
        }
        kidsShowOnLockScreenListener.keys.removeAll(failedSigns.toSet())
    }

    /**
     * The version number travels in the int slot, so version 4 gives SOSData(4, false, null).
     */
    fun notifySOSCurrentVersionChanged(deviceId: String?, newVersion: Int) {
        val newData = SOSData(newVersion, false, null)
        val failedSigns = currentVersionListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, newData)
            }.output
        }
        currentVersionListener.keys.removeAll(failedSigns.toSet())
    }

    fun notifySOSDetectFallStateChanged(deviceId: String?, newState: Boolean) {
        val newData = SOSData(0, newState, null)
        val failedSigns = detectFallStateListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, newData)
            }.output
        }
        detectFallStateListener.keys.removeAll(failedSigns.toSet())
    }

    /**
     * Runs the list pass first and the text pass second, so listeners in both maps see every
     * change. A throwing listener in the first map is removed on its own and does not stop the
     * text pass.
     */
    fun notifySOSEmergencyContactListChanged(deviceId: String?, newList: List<SOSContact>) {
        val failedSigns = emergencyContactListChangeListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onListChanged(deviceId, newList)
            }.output
        }
        emergencyContactListChangeListener.keys.removeAll(failedSigns.toSet())
        // Chains into the text pass with the same list, so calling
        // notifySOSSendMessageToTextChanged separately after this would send the same text a
        // second time.
        notifySOSSendMessageToTextChanged(deviceId, newList)
    }

    fun notifySOSFDRequireSwipeToCall(deviceId: String?, status: Boolean) {
        val newData = SOSData(0, status, null)
        val failedSigns = fdRequireSwipeToCallStatusListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, newData)
            }.output
        }
        fdRequireSwipeToCallStatusListener.keys.removeAll(failedSigns.toSet())
    }

    fun notifySOSFDSensitivityStatusChanged(deviceId: String?, newStatus: Boolean) {
        val newData = SOSData(0, newStatus, null)
        val failedSigns = fdSensitivityStatusListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, newData)
            }.output
        }
        fdSensitivityStatusListener.keys.removeAll(failedSigns.toSet())
    }

    /**
     * Unlike the sensitivity pass above, which sends a Boolean, this settings status is an Int in
     * the first slot, so status 2 gives SOSData(2, false, null).
     */
    fun notifySOSFDSettingsStatusChanged(deviceId: String?, newStatus: Int) {
        val newData = SOSData(newStatus, false, null)
        val failedSigns = fdSettingsStatusListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, newData)
            }.output
        }
        fdSettingsStatusListener.keys.removeAll(failedSigns.toSet())
    }

    /**
     * The press count goes into the int slot unchanged, and no range check is made here, so 0 or a
     * negative count is delivered as given.
     */
    fun notifySOSHomeKeyPressCountChanged(deviceId: String?, newCount: Int) {
        val newData = SOSData(newCount, false, null)
        val failedSigns = homeKeyPressCountListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, newData)
            }.output
        }
        homeKeyPressCountListener.keys.removeAll(failedSigns.toSet())
    }

    /**
     * Mirrors the adult contact-list pass: the list listeners are called first, then the kids text
     * pass runs with the same list.
     */
    fun notifySOSKidsEmergencyContactListChanged(deviceId: String?, newList: List<KidsModeEmergencyContact>) {
        val failedSigns = kidsEmergencyNumberChangeListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onListChanged(deviceId, newList)
            }.output
        }
        kidsEmergencyNumberChangeListener.keys.removeAll(failedSigns.toSet())
        // Chained here, so a kids contact-list change always refreshes the kids text listeners as
        // well.
        notifySOSKidsSendMessageToTextChanged(deviceId, newList)
    }

    fun notifySOSKidsSendMessageToTextChanged(deviceId: String?, newList: List<KidsModeEmergencyContact>) {
        // Builds the text once, before any listener is called, so every listener in this pass
        // receives the same string, and an empty list is still passed to the builder.
        val newString = CallbackUtils.prepareKidsModeSendMessageToPersonString(newList)
        val newData = SOSData(0, false, newString)
        val failedSigns =
            kidsSendMessageToTextListener.mapNotNull { entry ->
                SafeRunner(entry.key) {
                    entry.value.onDataChanged(deviceId, newData)
                }.output
            }
        kidsSendMessageToTextListener.keys.removeAll(failedSigns.toSet())
    }

    fun notifySOSMakeCallToPersonPositionChanged(deviceId: String?, newPosition: Int) {
        val newData = SOSData(newPosition, false, null)
        val failedSigns = makeCallToPersonPosListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, newData)
            }.output
        }
        makeCallToPersonPosListener.keys.removeAll(failedSigns.toSet())
    }

    fun notifySOSSSRequireSwipeToCall(deviceId: String?, status: Boolean) {
        val newData = SOSData(0, status, null)
        val failedSigns = ssRequireSwipeToCallStatusListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, newData)
            }.output
        }
        ssRequireSwipeToCallStatusListener.keys.removeAll(failedSigns.toSet())
    }

    /**
     * Called from notifySOSEmergencyContactListChanged and also callable on its own when only the
     * text listeners need refreshing.
     */
    fun notifySOSSendMessageToTextChanged(deviceId: String?, newList: List<SOSContact>) {
        // Builds the string once per pass, so the cost does not grow with the number of listeners.
        val newString = CallbackUtils.prepareSendMessageToPersonString(newList)
        val newData = SOSData(0, false, newString)
        val failedSigns = sendMessageToTextListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, newData)
            }.output
        }
        sendMessageToTextListener.keys.removeAll(failedSigns.toSet())
    }

    /**
     * The count-down state map is separate from sendSOSStatusListener, so a listener registered in
     * one never receives changes sent to the other.
     */
    fun notifySOSSendSosesCountDownStateChanged(deviceId: String?, newState: Boolean) {
        val newData = SOSData(0, newState, null)
        val failedSigns = sendSosCountDownStateListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, newData)
            }.output
        }
        sendSosCountDownStateListener.keys.removeAll(failedSigns.toSet())
    }

    fun notifySOSSendSosesStateChanged(deviceId: String?, newState: Boolean) {
        val newData = SOSData(0, newState, null)
        val failedSigns = sendSOSStatusListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, newData)
            }.output
        }
        sendSOSStatusListener.keys.removeAll(failedSigns.toSet())
    }

    /**
     * The SS passes mirror the FD passes one for one but write to their own maps, so an FD
     * listener never receives an SS change.
     */
    fun notifySSCountDownCustomValueChanged(deviceId: String?, value: String?) {
        val newData = SOSData(0, false, value)
        val failedSigns = ssCountDownCustomValueListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, newData)
            }.output
        }
        ssCountDownCustomValueListener.keys.removeAll(failedSigns.toSet())
    }

    fun notifySSCountDownValueChanged(deviceId: String?, status: Int) {
        val newData = SOSData(status, false, null)
        val failedSigns = ssCountDownValueListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, newData)
            }.output
        }
        ssCountDownValueListener.keys.removeAll(failedSigns.toSet())
    }

    fun notifySSMakeCallToCustomValueChanged(deviceId: String?, value: String?) {
        val newData = SOSData(0, false, value)
        val failedSigns = ssMakeCallToCustomValueListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, newData)
            }.output
        }
        ssMakeCallToCustomValueListener.keys.removeAll(failedSigns.toSet())
    }

    fun notifySSMakeEmergencyCallToValueChanged(deviceId: String?, newValue: String?) {
        val newData = SOSData(0, false, newValue)
        val failedSigns = ssMakeEmergencyCallToListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, newData)
            }.output
        }
        ssMakeEmergencyCallToListener.keys.removeAll(failedSigns.toSet())
    }

    fun notifySSShareMessageStatusChanged(deviceId: String?, status: Boolean) {
        val newData = SOSData(0, status, null)
        val failedSigns = ssShareEmergencyStatusListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, newData)
            }.output
        }
        ssShareEmergencyStatusListener.keys.removeAll(failedSigns.toSet())
    }

    fun notifySSTestSoundStatus(deviceId: String?, newState: Boolean) {
        val newData = SOSData(0, newState, null)
        val failedSigns = ssTestSoundStatusListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, newData)
            }.output
        }
        ssTestSoundStatusListener.keys.removeAll(failedSigns.toSet())
    }

    fun notifySSV4CountDownStatusChanged(deviceId: String?, newState: Boolean) {
        val newData = SOSData(0, newState, null)
        val failedSigns = ssV4CountDownStatusListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, newData)
            }.output
        }
        ssV4CountDownStatusListener.keys.removeAll(failedSigns.toSet())
    }

    fun notifySSWarningSoundValueChanged(deviceId: String?, status: Boolean) {
        val newData = SOSData(0, status, null)
        val failedSigns = ssWarningSoundStatusListener.mapNotNull { entry ->
            SafeRunner(entry.key) {
                entry.value.onDataChanged(deviceId, newData)
            }.output
        }
        ssWarningSoundStatusListener.keys.removeAll(failedSigns.toSet())
    }

    fun notifySosConnectionStateUpdated(deviceId: String?, state: Int) {
        if (deviceId == null) {
            SOSLogManager.e(TAG, "notifySosConnectionStateUpdated: DEVICE ID IS NULL")
        }
    }

    /**
     * Removing an unknown tag does nothing, and the removal only affects later passes.
     */
    fun removeSOSEmergencyContactListChangeListener(tag: String) {
        emergencyContactListChangeListener.remove(tag)
    }

    fun removeSOSKidsEmergencyContactListChangeListener(tag: String) {
        kidsEmergencyNumberChangeListener.remove(tag)
    }

    /**
     * TAG is shared with SafeRunner's log line. The dispatch functions need no instance because
     * they act only on the map entry passed to them.
     */
    companion object {
        private const val TAG = "CallBack"

        /*
         * The deferred forms of the notify passes (SosCallbackRunnable, SosListCallbackRunnable):
         * each hands one listener entry its change, as the pass named by the function does.
         */
        @JvmStatic
        fun dispatchFDCountDownCustomValueChanged(entry: Map.Entry<*, *>, deviceId: String?, data: SOSData) =
            (entry.value as ISOSDataChangeListener).onDataChanged(deviceId, data)

        /**
         * The cast of entry.value is unchecked at compile time, so a value that is not an
         * ISOSDataChangeListener throws ClassCastException. Unlike the notify methods, nothing
         * here catches a listener failure or removes the entry.
         */
        @JvmStatic
        fun dispatchFDCountDownValueChanged(entry: Map.Entry<*, *>, deviceId: String?, data: SOSData) =
            (entry.value as ISOSDataChangeListener).onDataChanged(deviceId, data)

        @JvmStatic
        fun dispatchFDMakeCallToCustomValueChanged(entry: Map.Entry<*, *>, deviceId: String?, data: SOSData) =
            (entry.value as ISOSDataChangeListener).onDataChanged(deviceId, data)

        @JvmStatic
        fun dispatchFDMakeEmergencyCallToValueChanged(entry: Map.Entry<*, *>, deviceId: String?, data: SOSData) =
            (entry.value as ISOSDataChangeListener).onDataChanged(deviceId, data)

        @JvmStatic
        fun dispatchFDPlayWarningSoundOnPhoneStatus(entry: Map.Entry<*, *>, deviceId: String?, data: SOSData) =
            (entry.value as ISOSDataChangeListener).onDataChanged(deviceId, data)

        @JvmStatic
        fun dispatchFDShareMessageStatusChanged(entry: Map.Entry<*, *>, deviceId: String?, data: SOSData) =
            (entry.value as ISOSDataChangeListener).onDataChanged(deviceId, data)

        @JvmStatic
        fun dispatchFDTestSoundStatus(entry: Map.Entry<*, *>, deviceId: String?, data: SOSData) =
            (entry.value as ISOSDataChangeListener).onDataChanged(deviceId, data)

        @JvmStatic
        fun dispatchFDV4CountDownStatusChanged(entry: Map.Entry<*, *>, deviceId: String?, data: SOSData) =
            (entry.value as ISOSDataChangeListener).onDataChanged(deviceId, data)

        @JvmStatic
        fun dispatchFDWarningSoundValueChanged(entry: Map.Entry<*, *>, deviceId: String?, data: SOSData) =
            (entry.value as ISOSDataChangeListener).onDataChanged(deviceId, data)

        @JvmStatic
        fun dispatchKidsShowOnLockScreenStatusChanged(entry: Map.Entry<*, *>, deviceId: String?, data: SOSData) =
            (entry.value as ISOSDataChangeListener).onDataChanged(deviceId, data)

        /**
         * The caller builds the SOSData itself; to match notifySOSCurrentVersionChanged it should
         * be SOSData(version, false, null).
         */
        @JvmStatic
        fun dispatchSOSCurrentVersionChanged(entry: Map.Entry<*, *>, deviceId: String?, data: SOSData) =
            (entry.value as ISOSDataChangeListener).onDataChanged(deviceId, data)

        @JvmStatic
        fun dispatchSOSDetectFallStateChanged(entry: Map.Entry<*, *>, deviceId: String?, data: SOSData) =
            (entry.value as ISOSDataChangeListener).onDataChanged(deviceId, data)

        @JvmStatic
        fun dispatchSOSFDRequireSwipeToCall(entry: Map.Entry<*, *>, deviceId: String?, data: SOSData) =
            (entry.value as ISOSDataChangeListener).onDataChanged(deviceId, data)

        @JvmStatic
        fun dispatchSOSFDSensitivityStatusChanged(entry: Map.Entry<*, *>, deviceId: String?, data: SOSData) =
            (entry.value as ISOSDataChangeListener).onDataChanged(deviceId, data)

        @JvmStatic
        fun dispatchSOSFDSettingsStatusChanged(entry: Map.Entry<*, *>, deviceId: String?, data: SOSData) =
            (entry.value as ISOSDataChangeListener).onDataChanged(deviceId, data)

        @JvmStatic
        fun dispatchSOSHomeKeyPressCountChanged(entry: Map.Entry<*, *>, deviceId: String?, data: SOSData) =
            (entry.value as ISOSDataChangeListener).onDataChanged(deviceId, data)

        /**
         * data should already carry the prepared text in its string slot, because this function
         * does not call CallbackUtils the way notifySOSKidsSendMessageToTextChanged does.
         */
        @JvmStatic
        fun dispatchSOSKidsSendMessageToTextChanged(entry: Map.Entry<*, *>, deviceId: String?, data: SOSData) =
            (entry.value as ISOSDataChangeListener).onDataChanged(deviceId, data)

        @JvmStatic
        fun dispatchSOSMakeCallToPersonPositionChanged(entry: Map.Entry<*, *>, deviceId: String?, data: SOSData) =
            (entry.value as ISOSDataChangeListener).onDataChanged(deviceId, data)

        @JvmStatic
        fun dispatchSOSSSRequireSwipeToCall(entry: Map.Entry<*, *>, deviceId: String?, data: SOSData) =
            (entry.value as ISOSDataChangeListener).onDataChanged(deviceId, data)

        /**
         * Likewise expects the text built from the contact list to be in the string slot already.
         */
        @JvmStatic
        fun dispatchSOSSendMessageToTextChanged(entry: Map.Entry<*, *>, deviceId: String?, data: SOSData) =
            (entry.value as ISOSDataChangeListener).onDataChanged(deviceId, data)

        @JvmStatic
        fun dispatchSOSSendSosesCountDownStateChanged(entry: Map.Entry<*, *>, deviceId: String?, data: SOSData) =
            (entry.value as ISOSDataChangeListener).onDataChanged(deviceId, data)

        @JvmStatic
        fun dispatchSOSSendSosesStateChanged(entry: Map.Entry<*, *>, deviceId: String?, data: SOSData) =
            (entry.value as ISOSDataChangeListener).onDataChanged(deviceId, data)

        @JvmStatic
        fun dispatchSSCountDownCustomValueChanged(entry: Map.Entry<*, *>, deviceId: String?, data: SOSData) =
            (entry.value as ISOSDataChangeListener).onDataChanged(deviceId, data)

        @JvmStatic
        fun dispatchSSCountDownValueChanged(entry: Map.Entry<*, *>, deviceId: String?, data: SOSData) =
            (entry.value as ISOSDataChangeListener).onDataChanged(deviceId, data)

        @JvmStatic
        fun dispatchSSMakeCallToCustomValueChanged(entry: Map.Entry<*, *>, deviceId: String?, data: SOSData) =
            (entry.value as ISOSDataChangeListener).onDataChanged(deviceId, data)

        @JvmStatic
        fun dispatchSSMakeEmergencyCallToValueChanged(entry: Map.Entry<*, *>, deviceId: String?, data: SOSData) =
            (entry.value as ISOSDataChangeListener).onDataChanged(deviceId, data)

        @JvmStatic
        fun dispatchSSShareMessageStatusChanged(entry: Map.Entry<*, *>, deviceId: String?, data: SOSData) =
            (entry.value as ISOSDataChangeListener).onDataChanged(deviceId, data)

        @JvmStatic
        fun dispatchSSTestSoundStatus(entry: Map.Entry<*, *>, deviceId: String?, data: SOSData) =
            (entry.value as ISOSDataChangeListener).onDataChanged(deviceId, data)

        @JvmStatic
        fun dispatchSSV4CountDownStatusChanged(entry: Map.Entry<*, *>, deviceId: String?, data: SOSData) =
            (entry.value as ISOSDataChangeListener).onDataChanged(deviceId, data)

        @JvmStatic
        fun dispatchSSWarningSoundValueChanged(entry: Map.Entry<*, *>, deviceId: String?, data: SOSData) =
            (entry.value as ISOSDataChangeListener).onDataChanged(deviceId, data)

        /**
         * The list cast is unchecked and erased at runtime, so a list of the wrong element type is
         * not rejected here and only fails once an element is used. Unlike
         * notifySOSEmergencyContactListChanged, it does not follow up with the text pass.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun dispatchSOSEmergencyContactListChanged(entry: Map.Entry<*, *>, deviceId: String?, list: List<*>) =
            (entry.value as ISOSEmergencyContactListChangeListener).onListChanged(deviceId, list as List<SOSContact>)

        /**
         * Delivers through onChanged, the callback this listener type uses, with the same
         * unchecked list cast.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun dispatchCountryEmergencyNumberChanged(entry: Map.Entry<*, *>, deviceId: String?, list: List<*>) =
            (entry.value as ISOSCountryEmergencyNumberChangeListener).onChanged(deviceId, list as List<SOSNumberWithServices>)

        /**
         * Kids-mode form of the list dispatch, which also does not start the kids text pass.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun dispatchSOSKidsEmergencyContactListChanged(entry: Map.Entry<*, *>, deviceId: String?, list: List<*>) =
            (entry.value as ISOSKidsEmergencyContactListChangeListener).onListChanged(deviceId, list as List<KidsModeEmergencyContact>)
    }

    /**
     * Runs the runnable right away in the constructor, so building a SafeRunner is the call
     * itself, and output is ready as soon as the object exists.
     */
    inner class SafeRunner<T>(sign: T, runnable: Runnable) {
        // null when the runnable succeeded, otherwise the sign so the failing listener can be removed
        val output = try {
            // The lambdas passed in become Runnable through SAM conversion, so any Exception from
            // the listener call, including RemoteException or DeadObjectException from a dead
            // remote process, lands in the catch.
            runnable.run()
            null
        } catch (e: Exception) {
            // Only Exception is caught; an Error such as OutOfMemoryError leaves the notify pass
            // before its removal step.
            SOSLogManager.e(TAG, "problem occurs inside safe runner")
            e.printStackTrace()
            // Returning the sign instead of the listener lets the caller remove the entry by key.
            // T lets any key type be used, though every caller here passes a String tag.
            sign
        }
    }
}
