/*
 * Sends kids mode emergency contacts and medical info from the local contact database to a
 * listener as JSON, either as a full first load or as incremental updates newer than a stored
 * timestamp. Public calls only schedule work: each wraps a companion action in a Completable that
 * runs on one single-thread executor, so the fetch tasks never overlap. Two timestamp watermarks,
 * one per data kind, are restored from SnapshotManager for this nodeId, advanced by the fetch
 * tasks and written back by the save methods. Incremental fetches run only after
 * setValidConnection(true).
 */
package com.samsung.android.companionapps.contacts.backend

import android.util.Base64

import com.samsung.android.companionapps.contacts.SaContactB2DbKidsModeModelChangeListener
import com.samsung.android.companionapps.contacts.db.SaContactDbHelper
import com.samsung.android.companionapps.contacts.db.SaContactDbManager
import com.samsung.android.companionapps.contacts.sdk.datamodel.KidsModeEmergencyContactData
import com.samsung.android.companionapps.contacts.sdk.datamodel.KidsModeMedicalInfoData
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.Executors
import java.util.stream.Collectors

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.samsung.android.companionapps.bixby.util.BixbyCallDispatcher
import com.samsung.android.companionapps.calendar.common.FilterPredicate

/**
 * nodeId keys the snapshot watermarks, deviceId is passed to every database query, and listener
 * receives every JSON payload built here.
 */
class SaContactB2KidsModeModelProvider(
    nodeId: String,
    listener: SaContactB2DbKidsModeModelChangeListener,
    deviceId: String
) : KidsModeModelProviderInterface {
    /**
     * Watermark passed to the incremental emergency contact query; 0 asks for rows regardless of
     * age, which is how a cache database upgrade forces a full resend.
     */
    private var emergencyContactLastUpdatedTimestamp: Long
    /**
     * Starts false in init, so fetchEmergencyContact and fetchMedicalInfo do nothing until
     * setValidConnection(true) is called.
     */
    private var isValidConnection: Boolean
    /**
     * Holds every scheduled subscription so dispose can cancel them together.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    private val contactDBManager: SaContactDbManager = SaContactDbManager.getInstance()
    private val dBModelChangeListener: SaContactB2DbKidsModeModelChangeListener
    private val deviceId: String
    /**
     * One thread means the three background tasks run one at a time in the order they were
     * scheduled, and the watermark fields are only advanced from that thread.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private var medicalInfoLastUpdatedTimestamp: Long
    private val nodeId: String
    private val snapshotManager = SnapshotManager()

    init {
        isValidConnection = false
        SaContactB2LogUtil.i(
            TAG,
            "SaContactB2KidsModeModelProvider nodeId-> $nodeId"
        )
        this.nodeId = nodeId
        this.deviceId = deviceId
        dBModelChangeListener = listener
        // Resuming from the saved watermarks means a new provider for the same nodeId only picks
        // up rows changed after the last saved snapshot.
        emergencyContactLastUpdatedTimestamp =
            snapshotManager.getKidsModeEmergencyContactsLastUpdatedTime(nodeId)
        medicalInfoLastUpdatedTimestamp =
            snapshotManager.getKidsModeMedicalInfoLastUpdatedTime(nodeId)
        SaContactB2LogUtil.i(
            TAG,
            "emergencyContactLastUpdatedTimestamp: $emergencyContactLastUpdatedTimestamp"
        )
        SaContactB2LogUtil.i(
            TAG,
            "medicalInfoLastUpdatedTimestamp: $medicalInfoLastUpdatedTimestamp"
        )
    }

    private fun createEmergencyContactsJson(
        jsonArray: JSONArray,
        insertContacts: List<KidsModeEmergencyContactData>
    ) {
        // Each contact becomes one object with name and number; photo is added only when present,
        // as Base64 with the DEFAULT flag, which inserts line breaks into long output.
        for (emergencyContact in insertContacts) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("name", emergencyContact.name)
                jsonObject.put("number", emergencyContact.number)
                emergencyContact.photo?.let {
                    jsonObject.put("photo", Base64.encodeToString(it, Base64.DEFAULT))
                }
            } catch (e: JSONException) {
                // A JSONException is rethrown unchecked, so it ends the running task and becomes
                // the Completable's error instead of being handled here.
                throw RuntimeException(e)
            }
            jsonArray.put(jsonObject)
        }
    }

    /**
     * Null fields are left out, while deleted and show_on_lockscreen are always written; for
     * example data with only firstName set gives first_name, deleted and show_on_lockscreen keys.
     */
    private fun createMedicalInfoJson(medicalInfoData: KidsModeMedicalInfoData): JSONObject {
        val jsonObject = JSONObject()
        try {
            medicalInfoData.firstName?.let { jsonObject.put("first_name", it) }
            medicalInfoData.middleName?.let { jsonObject.put("middle_name", it) }
            medicalInfoData.lastName?.let { jsonObject.put("last_name", it) }
            medicalInfoData.medicalConditions?.let {
                jsonObject.put("medical_conditions", it)
            }
            medicalInfoData.allergies?.let { jsonObject.put("allergies", it) }
            medicalInfoData.currentMedications?.let {
                jsonObject.put("current_medications", it)
            }
            medicalInfoData.bloodType?.let { jsonObject.put("blood_type", it) }
            medicalInfoData.medicalNotes?.let {
                jsonObject.put("medical_notes", it)
            }
            medicalInfoData.address?.let { jsonObject.put("address", it) }
            medicalInfoData.organDonor?.let { jsonObject.put("organ_donor", it) }
            medicalInfoData.allMedicalInfo?.let {
                jsonObject.put("all_medical_info", it)
            }
            jsonObject.put("deleted", medicalInfoData.isDeleted)
            jsonObject.put("show_on_lockscreen", medicalInfoData.showOnLockscreen)
            return jsonObject
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Reads contacts newer than the watermark, advances the watermark, splits the rows into
     * inserted and removed sets and sends them only if either set is non-empty.
     */
    private fun fetchEmergencyContactTask() {
        SaContactB2LogUtil.secI(
            TAG,
            "fetchEmergency LastUpdatedTimestamp:$emergencyContactLastUpdatedTimestamp"
        )
        val appContext = ApplicationUtil.getAppContext()
        // After a cache database upgrade the watermark drops to 0 so every row is read again, and
        // the upgrade flag is cleared.
        if (SaContactDbHelper.getInstance(appContext).isCacheDbUpgraded()) {
            emergencyContactLastUpdatedTimestamp = 0
            SaContactDbHelper.getInstance(appContext).setCacheDbUpgradeFlag(false)
            SaContactB2LogUtil.i(TAG, "trigger update sync for db upgrade")
        }
        val updatedAllKidsModeEmergencyContact =
            contactDBManager.getAllKidsModeEmergencyContactFromSAContactDB(
                emergencyContactLastUpdatedTimestamp,
                deviceId,
                true
            )
        val updatedAllKidsModeEmergencyContactSize =
            updatedAllKidsModeEmergencyContact.size
        // The watermark becomes the first returned row's timestamp; an empty result leaves it
        // unchanged, so the next fetch repeats the same query.
        if (updatedAllKidsModeEmergencyContactSize > 0) {
            emergencyContactLastUpdatedTimestamp =
                updatedAllKidsModeEmergencyContact[0].lastUpdatedTimestamp
        }
        SaContactB2LogUtil.secI(
            TAG,
            "fetchEmergency LastUpdatedTimestamp:$emergencyContactLastUpdatedTimestamp, count = $updatedAllKidsModeEmergencyContactSize"
        )
        val insertedContacts =
            getInsertedContacts(updatedAllKidsModeEmergencyContact)
        val removedContacts =
            getRemovedContacts(updatedAllKidsModeEmergencyContact)
        // Removed rows only affect whether a message is sent and the logged count; the JSON itself
        // carries just the inserted rows.
        if (insertedContacts.isNotEmpty() || removedContacts.isNotEmpty()) {
            sendEmergencyContactJson(insertedContacts, removedContacts)
        }
    }

    /**
     * Same watermark pattern as the emergency contact task, but for a single medical info record.
     */
    private fun fetchMedicalInfoTask() {
        SaContactB2LogUtil.secI(
            TAG,
            "emergencyContactLastUpdatedTimestamp: $medicalInfoLastUpdatedTimestamp"
        )
        val appContext = ApplicationUtil.getAppContext()
        if (SaContactDbHelper.getInstance(appContext).isCacheDbUpgraded()) {
            medicalInfoLastUpdatedTimestamp = 0
            SaContactDbHelper.getInstance(appContext).setCacheDbUpgradeFlag(false)
            SaContactB2LogUtil.i(TAG, "trigger update sync for db upgrade")
        }
        val kidsModeMedicalInfo = contactDBManager.getKidsModeMedicalInfoFromSAContactDB(
            medicalInfoLastUpdatedTimestamp,
            deviceId,
            true
        )
        // A null result means nothing newer was found, so the watermark stays and nothing is sent.
        if (kidsModeMedicalInfo != null) {
            medicalInfoLastUpdatedTimestamp = kidsModeMedicalInfo.lastUpdatedTimestamp
            sendMedicalInfoJson(kidsModeMedicalInfo)
        }
    }

    /**
     * Keeps, in list order, the rows accepted by the FilterPredicate built from
     * BixbyCallDispatcher(5) and 7.
     */
    private fun getInsertedContacts(emergencyContactList: List<KidsModeEmergencyContactData>): List<KidsModeEmergencyContactData> {
        val insertedContacts = emergencyContactList.stream().filter(FilterPredicate(BixbyCallDispatcher(5), 7))
            .collect(Collectors.toList())
        return insertedContacts
    }

    /**
     * Keeps rows whose deleted flag is set; from three rows with one flagged deleted, one row is
     * returned.
     */
    private fun getRemovedContacts(emergencyContactList: List<KidsModeEmergencyContactData>): List<KidsModeEmergencyContactData> {
        val removedContacts = emergencyContactList.stream().filter { obj: KidsModeEmergencyContactData -> obj.deleted }
            .collect(Collectors.toList())
        return removedContacts
    }

    /**
     * First load: reloads both watermarks from the snapshot, then queries both data kinds from
     * timestamp 0 with the last argument false and sends everything found. The watermarks are not
     * advanced from these results.
     */
    private fun initKidsModeContactModelProviderTask() {
        emergencyContactLastUpdatedTimestamp =
            snapshotManager.getKidsModeEmergencyContactsLastUpdatedTime(nodeId)
        medicalInfoLastUpdatedTimestamp =
            snapshotManager.getKidsModeMedicalInfoLastUpdatedTime(nodeId)
        SaContactB2LogUtil.i(TAG, "handleFirstTimeModelPrepare")
        SaContactB2LogUtil.i(
            TAG,
            "emergencyContactLastUpdatedTimestamp: $emergencyContactLastUpdatedTimestamp"
        )
        SaContactB2LogUtil.secI(
            TAG,
            "medicalInfoLastUpdatedTimestamp: $medicalInfoLastUpdatedTimestamp"
        )
        val emergencyContacts =
            contactDBManager.getAllKidsModeEmergencyContactFromSAContactDB(
                0,
                deviceId,
                false
            )
        val medicalInfo = contactDBManager.getKidsModeMedicalInfoFromSAContactDB(
            0,
            deviceId,
            false
        )
        // No message is sent for an empty contact list; the removed list is always empty on a
        // first load.
        if (!emergencyContacts!!.isEmpty()) {
            sendEmergencyContactJson(emergencyContacts, ArrayList())
        }
        // Medical info is sent only when a record exists.
        medicalInfo?.let { sendMedicalInfoJson(it) }
    }

    /**
     * Logs the flag on every check, so each gated fetch call leaves a trace of whether it ran.
     */
    private fun isValidConnection(): Boolean {
        SaContactB2LogUtil.i(
            TAG,
            "connection : $isValidConnection"
        )
        return isValidConnection
    }

    /**
     * Builds a payload of the form {"kids_mode_emergency_contact": [...]} and hands it to the
     * listener on the executor thread.
     */
    private fun sendEmergencyContactJson(
        insertContacts: List<KidsModeEmergencyContactData>,
        removeContacts: List<KidsModeEmergencyContactData>
    ) {
        SaContactB2LogUtil.secI(
            TAG,
            "handleDBJsonSend() insertIdSize=" + insertContacts.size + ", removeIdSize=" + removeContacts.size
        )
        val jsonObject = JSONObject()
        val jsonArray = JSONArray()
        createEmergencyContactsJson(jsonArray, insertContacts)
        try {
            jsonObject.put("kids_mode_emergency_contact", jsonArray)
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        try {
            // A NullPointerException thrown during delivery is logged and swallowed, so the task
            // finishes and the watermark already set in this run stays advanced.
            dBModelChangeListener.onDataModelLoadComplete(jsonObject)
        } catch (e: NullPointerException) {
            SaContactB2LogUtil.e(
                TAG,
                "DBModelChangeListener is null. $e"
            )
            e.printStackTrace()
        }
    }

    /**
     * Builds a payload of the form {"kids_mode_medical_info": {...}} and delivers it like the
     * emergency contact payload.
     */
    private fun sendMedicalInfoJson(medicalInfoData: KidsModeMedicalInfoData) {
        SaContactB2LogUtil.secI(
            TAG,
            "sendMedicalInfoJson()"
        )
        val jsonObject = JSONObject()
        val medicalInfoJson = createMedicalInfoJson(medicalInfoData)
        try {
            jsonObject.put("kids_mode_medical_info", medicalInfoJson)
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        try {
            dBModelChangeListener.onDataModelLoadComplete(jsonObject)
        } catch (e: NullPointerException) {
            SaContactB2LogUtil.e(
                TAG,
                "DBModelChangeListener is null. $e"
            )
            e.printStackTrace()
        }
    }

    /**
     * clear disposes every added subscription but keeps the container usable, so later fetch calls
     * can still schedule work.
     */
    override fun dispose() {
        compositeDisposable.clear()
    }

    /**
     * Schedules the incremental emergency contact fetch; with the connection flag false the call
     * returns without scheduling anything.
     */
    override fun fetchEmergencyContact() {
        SaContactB2LogUtil.secI(TAG, "fetch EmergencyContact")
        if (isValidConnection()) {
            compositeDisposable.add(
                Completable.fromAction { kidsModeContactsObserverAction(this) }
                    .subscribeOn(Schedulers.from(executor)).subscribe()
            )
        }
    }

    /**
     * Schedules the incremental medical info fetch under the same connection check.
     */
    override fun fetchMedicalInfo() {
        SaContactB2LogUtil.secI(TAG, "fetch MedicalInfo")
        if (isValidConnection()) {
            compositeDisposable.add(
                Completable.fromAction { kidsModeRxHandlerAction(this) }
                    .subscribeOn(Schedulers.from(executor)).subscribe()
            )
        }
    }

    /**
     * Schedules the first load without checking the connection flag.
     */
    override fun initKidsModeContactModelProvider() {
        compositeDisposable.add(
            Completable.fromAction { goodLockObserverAction(this) }
                .subscribeOn(Schedulers.from(executor)).subscribe()
        )
    }

    /**
     * Persists the current watermark under nodeId so the next provider for that node resumes from
     * it.
     */
    override fun saveEmergencyContactSnapshot() {
        snapshotManager.saveKidsModeEmergencyContactSnapshot(
            nodeId,
            emergencyContactLastUpdatedTimestamp
        )
    }

    override fun saveMedicalInfoSnapshot() {
        snapshotManager.saveKidsModeMedicalInfoSnapshot(
            nodeId,
            medicalInfoLastUpdatedTimestamp
        )
    }

    /**
     * Only gates later fetch calls; work already scheduled still runs.
     */
    override fun setValidConnection(isValidConnection: Boolean) {
        this.isValidConnection = isValidConnection
    }

    /**
     * Static entry points that the scheduled Completables call with this provider; filterContact
     * casts the function's result to Boolean, so any other result throws ClassCastException.
     */
    companion object {
        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun filterContact(function: Function1<Any?, Any?>, value: Any?): Boolean = function.invoke(value) as Boolean

        /** A row not flagged deleted is an insert or update (BixbyCallDispatcher 5). */
        @JvmStatic
        fun isInsertedContact(emergencyContactData: KidsModeEmergencyContactData): Boolean = !emergencyContactData.deleted

        /** The emergency contacts fetch (KidsModeModelRunnable 0). */
        @JvmStatic
        fun kidsModeContactsObserverAction(provider: SaContactB2KidsModeModelProvider) = provider.fetchEmergencyContactTask()

        /** The medical info fetch (KidsModeModelRunnable 1). */
        @JvmStatic
        fun kidsModeRxHandlerAction(provider: SaContactB2KidsModeModelProvider) = provider.fetchMedicalInfoTask()

        /** The first load of the kids mode contacts and medical info (KidsModeModelRunnable 2 and any other value). */
        @JvmStatic
        fun goodLockObserverAction(provider: SaContactB2KidsModeModelProvider) = provider.initKidsModeContactModelProviderTask()

        /**
         * Tag used by every log call in this class.
         */
        private const val TAG = "SAContactB2KidsModeModelProvider"
    }
}
