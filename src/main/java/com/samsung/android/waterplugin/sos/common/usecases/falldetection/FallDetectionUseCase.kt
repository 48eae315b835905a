package com.samsung.android.waterplugin.sos.common.usecases.falldetection

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.IInterface
import android.os.RemoteException
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener
import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.sos.common.usecases.contactlist.EmergencyContactListListener
import com.samsung.android.waterplugin.sos.common.usecases.contactlist.KidsEmergencyContactListListener
import com.samsung.android.waterplugin.sos.common.usecases.emergencylist.CountryEmergencyNumberListener
import com.samsung.android.waterplugin.sos.common.usecases.sendsos.HomeKeyPressCountListener
import com.samsung.android.waterplugin.sos.common.usecases.sendsos.SendSosBoolListener
import com.samsung.android.waterplugin.sos.common.usecases.sendsos.SendSosBoolListener2
import com.samsung.android.waterplugin.sos.common.usecases.sendsos.SendSosBoolListener3
import com.samsung.android.waterplugin.sos.common.usecases.sendsos.SendSosIntListener
import com.samsung.android.waterplugin.sos.common.usecases.sendsos.SendSosesCountDownListener
import com.samsung.android.waterplugin.sos.common.usecases.sendsos.SendSosStringListener

/**
 * One SOS setting of one watch, kept by the companion service: [liveData] holds its value (a
 * Boolean, Int or String, as SOSDirectGetApiHandler answers it), the list of emergency contacts or
 * kids contacts, or the country's emergency numbers. The source names which of them: an entry of
 * [SOSConstants.GetValueReqId], [LIST_CONTACTS], [LIST_KIDS_CONTACTS], [LIST_COUNTRY_NUMBERS], or
 * one of the use-case classes of this package and of sendsos (see [settingOf]).
 *
 * Reading posts the current value; registering adds a listener under [tag] that posts each change
 * made on the watch; releasing removes it; the setters send a new value to the watch.
 */
class FallDetectionUseCase(val deviceId: String, val source: Any?) {

    /** The GetValueReqId entry's name, or one of the LIST_* kinds; null for an unknown source. */
    val setting: String? = settingOf(source)

    val watchId: String
        get() = deviceId

    /** What the listeners compare an update's watch id with. */
    val key: String
        get() = deviceId

    /** Each use case listens under a tag of its own, so removing one leaves the others. */
    val tag: String = "SOS_" + (setting ?: source?.javaClass?.simpleName) + "_" + System.identityHashCode(this)

    val liveData: MutableLiveData<Any?> = MutableLiveData()

    // The callers read the one value under these names.
    val statusLiveData: MutableLiveData<Any?>
        get() = liveData
    val selectedOption: MutableLiveData<Any?>
        get() = liveData
    val selectionData: MutableLiveData<Any?>
        get() = liveData
    val callStateLiveData: MutableLiveData<Any?>
        get() = liveData
    val numbersData: MutableLiveData<Any?>
        get() = liveData
    val contactsLiveData: MutableLiveData<Any?>
        get() = liveData
    val state: MutableLiveData<Any?>
        get() = liveData

    /** The fall detection switch as the main screen observes it. */
    @Suppress("UNCHECKED_CAST")
    val fallDetectState: MutableLiveData<Boolean>
        get() = liveData as MutableLiveData<Boolean>

    /** The value held now; setting it sends it to the watch. */
    var value: Any?
        get() = liveData.value
        set(newValue) = change(newValue)

    val watchServiceRequest: CompanionServiceClient
        get() = CompanionServiceClient.instance

    /** The binder the companion service calls back with changes of this setting. */
    val listener: IInterface? = when (setting) {
        null -> null
        LIST_CONTACTS -> EmergencyContactListListener(this)
        LIST_KIDS_CONTACTS -> KidsEmergencyContactListListener(this)
        LIST_COUNTRY_NUMBERS -> CountryEmergencyNumberListener(this)
        "SSRequireSwipeToCallStatus" -> SendSosBoolListener2(this)
        "SSTestSoundStatus" -> SendSosBoolListener3(this)
        "FDRequireSwipeToCallStatus" -> SwipeToCallStatusListener(this)
        "FDPlayWarningSoundOnPhoneStatus" -> PhoneWarningSoundStatusListener(this)
        "FDTestSoundStatus" -> TestSoundStatusListener(this)
        "SOSSendSosesCountDownState" -> SendSosesCountDownListener(this)
        "SOSHomeKeyPressCount" -> HomeKeyPressCountListener(this)
        else -> when {
            setting in INT_SETTINGS -> if (setting.startsWith("FD")) DeviceIntValueListener(this) else SendSosIntListener(this)
            setting in STRING_SETTINGS -> if (setting.startsWith("FD")) DeviceStringChangeListener(this) else SendSosStringListener(this)
            setting.startsWith("FD") || setting.startsWith("SOSFD") -> DeviceBoolDataListener(this)
            else -> SendSosBoolListener(this)
        }
    }

    private fun requestId(ids: Array<out Enum<*>>): Int =
        ids.firstOrNull { it.name == setting }?.ordinal ?: -1

    private fun <T> service(name: String, block: (com.samsung.android.companionservice.aidl.ICompanionServiceInterface) -> T): T? {
        val bound = CompanionServiceClient.instance.service
        if (bound == null) {
            Log.e(TAG, "$name($setting) : companion service is not bound")
            return null
        }
        return try {
            block(bound)
        } catch (e: RemoteException) {
            Log.e(TAG, "$name($setting) : $e")
            null
        }
    }

    // ---- reading

    /** Reads the current value from the companion service and posts it; returns it. */
    fun load(): Any? {
        val value: Any? = when (setting) {
            null -> return null
            LIST_CONTACTS -> service("getContacts") { it.retrieveSosEmergencyContactList(deviceId) }
            LIST_KIDS_CONTACTS -> service("getKidsContacts") { it.retrieveSosKidsEmergencyContactList(deviceId) }
            LIST_COUNTRY_NUMBERS -> service("getCountryNumbers") { it.getSosCountryEmergencyNumbers(deviceId) }
            else -> {
                val id = requestId(SOSConstants.GetValueReqId.values())
                val data = CompanionServiceClient.instance.getSosData(deviceId, id) ?: return null
                when (setting) {
                    in INT_SETTINGS -> data.intData
                    in STRING_SETTINGS -> data.stringData
                    else -> data.boolData
                }
            }
        }
        if (value != null) {
            liveData.postValue(value)
        }
        return value
    }

    fun retrieve() = load()
    fun refresh() = load()
    /** The stored SOS contacts (a list setting; anything else gives an empty list). */
    fun loadContactList(): List<SOSContact> = (load() as? List<*>)?.filterIsInstance<SOSContact>() ?: emptyList()

    /** The value held now, e.g. the contact list the screen shows. */
    fun current(): Any? = liveData.value ?: load()

    /** The emergency contacts held now (read from the watch when none are held yet). */
    fun getRecipients(): List<SOSContact> = (current() as? List<*>)?.filterIsInstance<SOSContact>() ?: emptyList()

    fun getContacts(): List<SOSContact> = getRecipients()
    fun getContactList(): List<SOSContact> = getRecipients()
    fun contacts(): List<SOSContact> = getRecipients()
    fun readList(): List<SOSContact> = getRecipients()

    fun hasContacts(): Boolean = getRecipients().isNotEmpty()
    fun hasContact(): Boolean = hasContacts()

    /** The value last read or set, without asking the watch. */
    val cachedValue: Any?
        get() = liveData.value

    /** The app context, for the few callers that need one from here. */
    val context: Context?
        get() = AppResourcesHolder.getAppContext()

    /** Whether the app may read the phone's contacts, which picking a contact needs. */
    fun hasPermission(): Boolean {
        val appContext = context ?: return false
        return appContext.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
    }

    /** Whether the emergency contacts' terms have been accepted (the watch has a contact for them). */
    fun isTOSECAccepted(): Boolean = service("isEmergencyContactExistForTos") { it.isEmergencyContactExistForTos() } ?: false
    fun isAccepted(): Boolean = isTOSECAccepted()

    /** Whether the contacts may be shared with the watch's emergency services. */
    fun isSharingAllowed(): Boolean = isTOSECAccepted()

    /** Whether the setting is on (a flag read from the watch; false while unknown). */
    fun isOn(): Boolean = current() == true

    /** The SOS main screen reads isOn() under these names (the watch permission notice, the third-party conditions). */
    fun l(): Boolean = isOn()
    fun k(): Boolean = isOn()

    /** Records the flag as on (the watch permission notice accepted, for instance). */
    fun v() = setStatus(true)

    /** The setting as a number (the SOS version, for instance); 0 while unknown. */
    fun m(): Float = ((current() as? Int) ?: 0).toFloat()

    /** Whether the phone holds an emergency contact the watch may use. */
    fun hasEmergencyContact(): Boolean = isTOSECAccepted()

    /** The country the watch is in. */
    fun getCountryCode(): String = CompanionServiceClient.instance.getWatchCountryCode(deviceId)

    // ---- listening

    fun register() {
        when (setting) {
            null -> Log.e(TAG, "register: no setting for $source")
            LIST_CONTACTS -> service("addContactListener") {
                it.addSOSEmergencyContactListChangeListener(tag, listener as EmergencyContactListListener)
            }
            LIST_KIDS_CONTACTS -> service("addKidsContactListener") {
                it.addSOSKidsEmergencyContactListChangeListener(tag, listener as KidsEmergencyContactListListener)
            }
            LIST_COUNTRY_NUMBERS -> service("addCountryNumberListener") {
                it.addSosCountryEmergencyNumberChangeListener(tag, listener as CountryEmergencyNumberListener)
            }
            else -> CompanionServiceClient.instance.addSosDataChangeListener(
                tag, requestId(SOSConstants.AddListenerReqId.values()), listener as ISOSDataChangeListener
            )
        }
    }

    fun registerListener() = register()
    fun addListener() = register()

    /** Reads the current value, then follows its changes. */
    fun start() {
        load()
        register()
    }

    fun initialize() = start()
    fun run() = start()
    fun prepare() = start()
    fun reInitContactListObserver() = start()
    fun startListening() = start()

    fun release() {
        when (setting) {
            null -> return
            LIST_CONTACTS -> service("removeContactListener") { it.removeSOSEmergencyContactListChangeListener(tag) }
            LIST_KIDS_CONTACTS -> service("removeKidsContactListener") { it.removeSOSKidsEmergencyContactListChangeListener(tag) }
            LIST_COUNTRY_NUMBERS -> service("removeCountryNumberListener") { it.removeSosCountryEmergencyNumberChangeListener(tag) }
            else -> CompanionServiceClient.instance.removeSosDataChangeListener(
                tag, requestId(SOSConstants.RemoveListenerReqId.values())
            )
        }
    }

    fun unregister() = release()
    fun unregisterListener() = release()
    fun removeListener() = release()
    fun stop() = release()
    fun cleanup() = release()
    fun clear() = release()
    fun remove() = release()

    // ---- writing

    /**
     * Sends a new value of the setting to the watch and shows it. The companion service reads the
     * field of the setting's kind (SOSDirectChangeApiHandler): a flag takes true or a non-zero
     * number, a number takes a number or 1/0 for a flag, and the number to call also takes
     * whether it is a custom number.
     */
    private fun change(value: Any?, isCustomNumber: Boolean = false) {
        val id = requestId(SOSConstants.ChangeValueReqId.values())
        if (id < 0) {
            Log.e(TAG, "change: $setting can't be changed")
            return
        }
        val (data, shown) = when (setting) {
            in INT_SETTINGS -> {
                val number = (value as? Int) ?: if (value == true) 1 else 0
                SOSData(intData = number) to number
            }
            in STRING_SETTINGS -> {
                val text = value?.toString() ?: ""
                SOSData(stringData = text, boolData = isCustomNumber) to text
            }
            else -> {
                val flag = (value as? Boolean) ?: (((value as? Int) ?: 0) != 0)
                SOSData(boolData = flag) to flag
            }
        }
        CompanionServiceClient.instance.changeSosSettings(deviceId, id, data)
        liveData.postValue(shown)
    }

    /** Turns the setting on or off on the watch. */
    fun switchStatus(enabled: Boolean) = change(enabled)
    fun setEnabled(enabled: Boolean) = change(enabled)
    fun updateEnabled(enabled: Boolean) = change(enabled)
    fun setStatus(enabled: Boolean) = change(enabled)
    fun setFallDetectionEnabled(enabled: Boolean) = change(enabled)
    fun setDetectionMode(mode: Int) = change(mode)
    fun updateStatus(enabled: Boolean) = change(enabled)
    fun updateHardFallDetection(enabled: Boolean) = change(enabled)

    fun setCountDownValue(seconds: Int) = change(seconds)
    fun setDetectionOption(option: Int) = change(option)

    /** Sends the number to call, and whether it is a number the user typed in. */
    fun setCallNumber(number: String?, isCustomNumber: Boolean = false) = change(number, isCustomNumber)

    /** Stores the list of contacts for the watch and shows it. */
    @Suppress("UNCHECKED_CAST")
    fun update(list: List<Any?>) {
        when (setting) {
            LIST_KIDS_CONTACTS -> service("changeKidsContacts") {
                it.changeSOSKidsEmergencyContactList(deviceId, list.filterIsInstance<KidsModeEmergencyContact>())
            }
            else -> CompanionServiceClient.instance.changeSosEmergencyContactList(
                deviceId, list.filterIsInstance<SOSContact>().toMutableList()
            )
        }
        liveData.postValue(list)
    }

    fun setContacts(list: List<Any?>) = update(list)
    fun saveContactList(list: List<Any?>) = update(list)
    fun saveList(list: List<Any?>) = update(list)
    fun setContactList(list: List<Any?>) = update(list)
    fun updateContactList(list: List<Any?>) = update(list)
    fun updateContacts(list: List<Any?>) = update(list)
    fun setEmergencyContacts(list: List<Any?>) = update(list)

    /** Adds contacts after those stored, keeping the order, and stores the whole list. */
    fun addContacts(list: List<Any?>): List<Any?> {
        val all = (current() as? List<*> ?: emptyList<Any?>()) + list
        update(all)
        return all
    }

    companion object {
        private const val TAG = "SOSUseCase"

        const val LIST_CONTACTS = "EmergencyContactList"
        const val LIST_KIDS_CONTACTS = "KidsEmergencyContactList"
        const val LIST_COUNTRY_NUMBERS = "CountryEmergencyNumbers"

        /** The settings the watch keeps as an int, and those kept as text; the rest are flags. */
        val INT_SETTINGS = setOf(
            "SOSCurrentVersion", "SOSHomeKeyPressCount", "SOSFDSettingsStatus",
            "SOSMakeCallToPersonPosition", "SOSEmergencyContactListSize", "SSCountDownValue",
            "FDCountDownValue"
        )
        val STRING_SETTINGS = setOf(
            "SOSSendMessageToText", "SSCountDownCustomValue", "SSMakeCallToValue",
            "SSMakeCallToCustomValue", "FDMakeCallToCustomValue", "FDMakeCallToValue",
            "FDCountDownCustomValue", "SOSKidsSendMessageToText"
        )

        /**
         * The setting a source stands for. The screens name theirs by these classes: the fall
         * detection screen (FallDetectionDialogHolder) and its emergency call screen
         * (EmergencyCallUseCases) show what each one's value is.
         */
        fun settingOf(source: Any?): String? = when (source) {
            null -> null
            is String -> source
            is SOSConstants.GetValueReqId -> source.name
            is FallDetectionLogger -> "SOSFDDetectFallState"
            is FallDetectionMonitor -> "SOSFDSettingsStatus"
            is FallDetectionStateMapper -> "FDCountDownValue"
            is FallDetectionMapper -> "FDShareEmergencyStatus"
            is FallDetectionParams -> "FDMakeCallToValue"
            is FallDetectionEvents -> "FDMakeCallToCustomValue"
            is FallDetectionTimer -> "FDWarningSoundStatus"
            is FallDetectionRepository -> "FDRequireSwipeToCallStatus"
            is FallDetectionResult -> "FDPlayWarningSoundOnPhoneStatus"
            is FallDetectionRequest -> "FDTestSoundStatus"
            is com.samsung.android.sdk.smp.data.d -> if (source.kind == 11) LIST_CONTACTS else null
            else -> null
        }
    }
}

// The names the SOS screens also use for this use case (the same holder field is read under
// several of them).
typealias TextBuilder = FallDetectionUseCase
typealias SOSDataRepository = FallDetectionUseCase
typealias ContactListUseCase = FallDetectionUseCase
typealias SSContactUseCase = FallDetectionUseCase
typealias EmergencyContactsStore = FallDetectionUseCase
typealias ContactsUseCase = FallDetectionUseCase
typealias SosDataSource = FallDetectionUseCase
typealias ContactStore = FallDetectionUseCase
typealias TosecChecker = FallDetectionUseCase
