/*
 * Turns contact and speed dial rows from the SA contacts database into JSON change sets for one
 * node, and hands them to a listener or sends them straight through DataLayerUtil. The fetch
 * actions run on one background thread. resumeAction and rxHandlerAction sort raw contact ids into
 * insert, update and delete lists, and sendJson packs those lists into a shared JSONObject, or
 * into 1001-id batches when a list is larger than 1001. Each list has a handled index that records
 * how far it was sent. Sent entries are removed either during batching or by
 * clearChangeTypeAndInitPhotoList, and insert and update ids are queued for
 * startPhotoModelPrepare. Contact and speed dial watermarks are loaded from the SnapshotManager at
 * construction, advanced by each fetch, and written back only by saveSnapshot and
 * saveSpeedDialSnapshot.
 */
package com.samsung.android.companionapps.contacts.backend

import android.content.Context
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.contacts.SaContactB2DbModelChangeListener
import com.samsung.android.companionapps.contacts.datamodel.SaContactB2ChangeTypeBuilderModel
import com.samsung.android.companionapps.contacts.datamodel.SaContactB2MetaDataBuilderModel
import com.samsung.android.companionapps.contacts.datamodel.SaContactB2RawContactEntity
import com.samsung.android.companionapps.contacts.db.SaContactDbHelper
import com.samsung.android.companionapps.contacts.db.SaContactDbManager
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.DataLayerUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * By default the provider uses the shared SaContactDbManager instance and its own
 * CompositeDisposable and SnapshotManager, so tests can pass their own.
 */
class SaContactB2ModelProvider(
    private val nodeId: String,
    private val dbModelChangeListener: SaContactB2DbModelChangeListener,
    private val contactDBManager: SaContactDbManager = SaContactDbManager.getInstance(),
    private val compositeDisposable: CompositeDisposable = CompositeDisposable(),
    private val snapshotManager: SnapshotManager = SnapshotManager()
    ) : ModelProviderInterface {
    /**
     * A single thread runs the work passed to Schedulers.from(executor), so resumeAction,
     * tutorialStateRefreshAction and rxHandlerAction run one at a time, in the order they were
     * subscribed.
     */
    private val executor: Executor = Executors.newSingleThreadExecutor()

    /**
     * Holds insert and update ids after they are removed from their change lists;
     * startPhotoModelPrepare sends photos and profile cards for them and then empties the list.
     * Duplicates are skipped with a linear contains check.
     */
    private val contactIdsToCheckForPhotos = ArrayList<String>()

    /**
     * Maps raw contact id to display name for SaContactB2ChangeTypeDataGenerator. It is filled by
     * both contact fetches and cleared only by reset, so it keeps growing across incremental
     * fetches.
     */
    private val rawContactIdDisplayNames = HashMap<String,String>()



    /**
     * Pending ids for each change type, in fetch order. Removal always takes entries from the
     * front, so the first handled+1 entries are the ones already sent.
     */
    private val insertRawContactIds = ArrayList<String>()
    private val updateRawContactIds = ArrayList<String>()
    private val removeRawContactIds = ArrayList<String>()


    /**
     * A value of -1 means nothing is handled; otherwise the value is the last sent position, so
     * value+1 entries were sent. sendJson sets it to size-1, and clearChangeTypeAndInitPhotoList
     * or reset sets it back to -1.
     */
    private var insertListIndexHandled = -1
    private var removeListIndexHandled = -1
    private var updateListIndexHandled = -1

    /**
     * These are the watermarks passed to the database queries. They change in memory on each fetch
     * and are persisted per nodeId only by the two save methods.
     */
    private var contactLastUpdatedTimestamp = 0L
    private var speedDialLastUpdatedTimestamp = 0L

    /**
     * While this is false, fetchDataFromSAContactsDb and fetchSpeedDialData do nothing;
     * initContactModelProvider does not check it.
     */
    private var isValidConnection = false
    /**
     * When true, generateAndSendData sends each batch as its own message instead of adding it to
     * the shared JSONObject.
     */
    private var isMultipleFileTransferInProgress = false

    /**
     * numberOfMultipleFilesForType is the count of full 1001-id batches for the current type, and
     * the handled counter counts batches already sent; when the two match, batching ends.
     */
    private var numberOfMultipleFilesForType = 0
    private var numberOfMultipleFilesForTypeHandled = 0

    /**
     * Watermarks start from the last saved snapshot for this node, so the first incremental fetch
     * only asks for rows newer than what was sent before.
     */
    init{
        SaContactB2LogUtil.i(TAG,"SaContactB2ModelProvider nodeId-> $nodeId")
        contactLastUpdatedTimestamp = snapshotManager.getContactLastUpdatedTime(nodeId)
        SaContactB2LogUtil.i(TAG,"contactLastUpdatedTimestamp: $contactLastUpdatedTimestamp")

        speedDialLastUpdatedTimestamp = snapshotManager.getSpeedDialLastUpdatedTime(nodeId)
        SaContactB2LogUtil.i(TAG,"speedDialLastUpdatedTimestamp: $speedDialLastUpdatedTimestamp")
    }
    /**
     * @param changeType insert or update or delete
     */
    private fun generateAndSendData(
        jsonObjectToSend: JSONObject,
        rawContactIds: List<String>,
        changeType: String
    ) {
        // The model is built from the given ids only, with names taken from the shared display
        // name map; ids that have no entry there get whatever the generator does for a missing
        // name.
        val changeTypeBuilderModel = SaContactB2ChangeTypeDataGenerator(
            rawContactIds, rawContactIdDisplayNames
        ).prepareContactListModel(contactDBManager,changeType)

        // In the single path the model is put under the changeType key of the caller's shared
        // object, so insert, update and delete end up together in the object that sendJson passes
        // to onDataModelLoadComplete.
        if (!isMultipleFileTransferInProgress) {
            SaContactB2LogUtil.i(TAG,"onChangeTypeLoadComplete, Case:SINGLE FILE TRANSFER")

            try {
                jsonObjectToSend.put(changeType, changeTypeBuilderModel)
                SaContactB2LogUtil.i(TAG, "mSONObjectToSend : " + jsonObjectToSend.length())
            } catch (e: JSONException) {
                LogHelper.logJsonException("SingleFileTransferInProgress Exception : ",e,TAG)
            }
        } else {
            SaContactB2LogUtil.i(TAG,"onChangeTypeLoadComplete, Case:MULTIPLE FILE TRANSFER")
            // Each batch gets a fresh JSONObject, which shadows the parameter, so batches never
            // mix with the shared object. The metadata is built from insertListIndexHandled
            // whatever the change type is.
            numberOfMultipleFilesForTypeHandled++

            val jsonObjectToSend = JSONObject()
            try {
                val mSinglePageDataModel = SaContactB2MetaDataBuilderModel(
                    insertListIndexHandled,
                    1,
                    0
                ).toJson()
                jsonObjectToSend.put(changeType, changeTypeBuilderModel)
                jsonObjectToSend.put("meta_data", mSinglePageDataModel)
            } catch (e: JSONException) {
                LogHelper.logJsonException("MultipleFileTransferInProgress : ",e,TAG)
            }

            try {
                // The batch goes out at once with 1001 as its count. A NullPointerException from
                // the listener call is logged, and the batch is still counted as handled.
                dbModelChangeListener.onMultipleFileChangeTypeLoadComplete(
                    jsonObjectToSend,1001
                )
            } catch (e: NullPointerException) {
                SaContactB2LogUtil.e(TAG,"DBModelChangeListener is null. $e")
            }

            // With 2500 ids there are 2500/1001 = 2 full batches; after the second one the
            // counters match, the flag clears, and the 498-id remainder then takes the single
            // path.
            if (numberOfMultipleFilesForType == numberOfMultipleFilesForTypeHandled) {
                numberOfMultipleFilesForTypeHandled = 0
                isMultipleFileTransferInProgress = false
            }

        }
    }


    /**
     * @return true=Valid B2 connection is present, false=Otherwise
     */
    private fun isValidConnection(): Boolean {
        SaContactB2LogUtil.i(TAG, "connection : $isValidConnection")
        return isValidConnection
    }

    /**
     * Prepare and send the photo JSON objects for the given raw contact ids.
     */

    private fun loadJSONObjectForPhoto(rawContactIds: List<String>) {
        SaContactB2LogUtil.i(TAG, "loadJSONObjectForPhoto")
        SaContactB2LogUtil.secI(TAG, "raw contact ids : $rawContactIds")

        // Both photo methods hand the same id list to a new SaContactB2PhotoGenerator and differ
        // only in which object list they ask it for.
        val photoGenerator = SaContactB2PhotoGenerator(rawContactIds)

        val changeTypeBuilderModelList = photoGenerator.generatePhotoObjectList()

        // Each generated object is wrapped under "update" and sent by itself. A JSON or null
        // failure on one object is logged and the loop goes on to the next.
        for (changeTypeBuilderModel in changeTypeBuilderModelList) {
            val jsonObjectToSend = JSONObject()
            try {
                jsonObjectToSend.put("update", changeTypeBuilderModel)

                dbModelChangeListener.onContactPhotoLoadComplete(jsonObjectToSend)
            } catch (e: JSONException) {
                LogHelper.logJsonException("loadJSONObjectForPhoto failed!: ",e,TAG)
            } catch (e: NullPointerException) {
                SaContactB2LogUtil.e(TAG,"loadJSONObjectForPhoto failed!: $e")
            }
        }
    }

    private fun loadJSONObjectForProfileCard(rawContactIds: List<String>) {
        SaContactB2LogUtil.i(TAG, "loadJSONObjectForProfileCard")
        SaContactB2LogUtil.secI(TAG, "raw contact ids : $rawContactIds")

        val photoGenerator = SaContactB2PhotoGenerator(rawContactIds)

        val changeTypeBuilderModelList: List<JSONObject> =
            photoGenerator.generateProfileCardObjectList()

        // Profile card objects go through the same onContactPhotoLoadComplete callback as photos,
        // one message for each object.
        for (changeTypeBuilderModel in changeTypeBuilderModelList) {
            val jsonObjectToSend = JSONObject()
            try {
                jsonObjectToSend.put("update", changeTypeBuilderModel)

                dbModelChangeListener.onContactPhotoLoadComplete(jsonObjectToSend)
            } catch (e: JSONException) {
                LogHelper.logJsonException("loadJSONObjectForProfileCard failed!: ",e,TAG)
            } catch (e: NullPointerException) {
                SaContactB2LogUtil.e(TAG,"loadJSONObjectForProfileCard failed!: $e")
            }
        }
    }

    private fun onComplete() {
        SaContactB2LogUtil.i(TAG, "fetchSpeedDialData() onComplete")
    }

    private fun onError(throwable: Throwable) {
        SaContactB2LogUtil.e(TAG, "fetchSpeedDialData() error: $throwable")
    }

    /**
     * @param changeType insert or update or delete
     */
    private fun prepareModelForType(
        jsonObjectToSend: JSONObject,
        rawContactIds: List<String>,
        changeType: String
    ) {
        SaContactB2LogUtil.secI(TAG,"prepareModelForType for --> $changeType")

        // The integer division counts only full batches. For example, 1500 ids give 1, 2002 ids
        // give 2, and 1001 or fewer give 0 or 1, but the single path below ignores that count.
        val numberOfRawContactIds = rawContactIds.size
        numberOfMultipleFilesForType =
            numberOfRawContactIds / 1001

        // Exactly 1001 ids still fit one message, so batching starts at 1002.
        if (numberOfRawContactIds <= 1001) {
            try {
                generateAndSendData(jsonObjectToSend, rawContactIds, changeType)
            } catch (e: IndexOutOfBoundsException) {
                SaContactB2LogUtil.e(TAG, "IndexOutOfBoundsException : $e")
            }
        } else {
            //Multiple JSON call needed..
            isMultipleFileTransferInProgress = true
            // The handled counter restarts for each type so that the comparison in
            // generateAndSendData matches this type's batch count.
            numberOfMultipleFilesForTypeHandled = 0

            var batchCount = 0
            var newRawContactIds = ArrayList<String>()
            try {
                for (rawContactId in rawContactIds) {
                    newRawContactIds.add(rawContactId)
                    batchCount++

                    if (batchCount == 1001) {
                        // A full batch is sent through the multi-file path; newRawContactIds is
                        // then replaced, not cleared, so the sent batch list is left untouched.
                        generateAndSendData(jsonObjectToSend, newRawContactIds, changeType)
                        batchCount = 0
                        newRawContactIds = ArrayList()
                    }
                }
            } catch (e: IndexOutOfBoundsException) {
                SaContactB2LogUtil.e(TAG, "IndexOutOfBoundsException : $e")
                return
            }

            // rawContactIds is the same list object as the matching member list, and this call
            // empties it. It runs after the loop, so iteration never sees the list change. If a
            // batch threw, the method returned above and the list stays whole.
            removeChangeTypeEntries(changeType)

            // The remainder is under 1001 ids and the flag has been cleared by the last full
            // batch, so it goes into the shared object. With 2002 ids the remainder is empty and
            // nothing more is sent.
            if (!newRawContactIds.isEmpty()) {
                generateAndSendData(jsonObjectToSend, newRawContactIds, changeType)
            }
        }
    }

    /**
     * Remove entries after processing using the handled list index
     *
     * @param changeType insert or update or delete
     */
    private fun removeChangeTypeEntries(changeType: String) {
        SaContactB2LogUtil.i(TAG, "removeChangeTypeEntries")

        // The loop removes handledIndex+1 entries from the front, and each removal is guarded by
        // an emptiness check, so an index larger than the list cannot fail; a -1 index removes
        // nothing.
        if ("insert" == changeType) {
            for (i in 0..insertListIndexHandled) {
                if (!insertRawContactIds.isEmpty()) {
                    if (!contactIdsToCheckForPhotos.contains(insertRawContactIds[0])) {
                        contactIdsToCheckForPhotos.add(insertRawContactIds[0])
                    }
                    insertRawContactIds.removeAt(0)
                }
            }
        } else if ("update" == changeType) {
            for (i in 0..updateListIndexHandled) {
                if (!updateRawContactIds.isEmpty()) {
                    if (!contactIdsToCheckForPhotos.contains(updateRawContactIds[0])) {
                        contactIdsToCheckForPhotos.add(updateRawContactIds[0])
                    }
                    updateRawContactIds.removeAt(0)
                }
            }
        } else if ("delete" == changeType) {
            // Deleted ids are dropped without being queued for photos, since nothing is left to
            // show for them.
            for (i in 0..removeListIndexHandled) {
                if (!removeRawContactIds.isEmpty()) {
                    removeRawContactIds.removeAt(0)
                }
            }
        }
    }

    private fun sendFavorites() {
        val rawContactList = ArrayList<SaContactB2RawContactEntity>()
        // Favorites are read in full on every call, with no watermark.
        val favoritesRawContacts = contactDBManager.allFavoritesRawContactsFromSAContactDB

        if (favoritesRawContacts.isEmpty()) {
            SaContactB2LogUtil.i(TAG, "no favorites")
            return
        }

        // Deleted favorites are left out. If every favorite is deleted, an empty id list is still
        // sent.
        for (sourceFavoritesRawContact in favoritesRawContacts) {
            if (!sourceFavoritesRawContact.isDeleted) {
                rawContactList.add(sourceFavoritesRawContact)
            }
        }

        // associate keeps the last name for a duplicated id, and the keys give the id list, so
        // each favorite id is sent once.
        val idDisplayNameMap = rawContactList.associate {
            it.rawContactId to it.displayName
        }

        val rawContactIds = idDisplayNameMap.keys.toList()

        val changeTypeDataGenerator = SaContactB2ChangeTypeDataGenerator(
            rawContactIds, idDisplayNameMap
        )

        val changeTypeBuilderModel =
            changeTypeDataGenerator.prepareContactListModel(contactDBManager,CONTENT_TYPE_FAVORITES)

        var jsonObjectToSend = JSONObject()
        try {
            jsonObjectToSend.put(CONTENT_TYPE_FAVORITES, changeTypeBuilderModel)
            SaContactB2LogUtil.i(TAG, "sendFavorites : add Favorites Json")
            // Favorites skip the listener and go straight to the node as a message string. A false
            // return from sendMessage is silent, because only success is logged.
            if (DataLayerUtil.sendMessage(ApplicationUtil.getAppContext(), nodeId,
                    jsonObjectToSend.toString())) {
                SaContactB2LogUtil.i(TAG, "send message for favorites successfully")
            }
        } catch (e: JSONException) {
            LogHelper.logJsonException("json error: ",e,TAG)
        }

    }

    private fun sendJson() {
        val rawContactIdListUpdateSize = updateRawContactIds.size
        val rawContactIdListInsertSize = insertRawContactIds.size
        val rawContactIdListDeleteSize = removeRawContactIds.size

        // These copies exist only for the log line. The members are overwritten below as each type
        // is prepared.
        val mUpdateListIndexHandled = updateListIndexHandled
        val mInsertListIndexHandled = insertListIndexHandled
        val mRemoveListIndexHandled = removeListIndexHandled

        SaContactB2LogUtil.secI(
            TAG, "handleDBJsonSend() " +
                    "UpdateIdSize=" + rawContactIdListUpdateSize +
                    ", insertIdSize=" + rawContactIdListInsertSize +
                    ", removeIdSize=" + rawContactIdListDeleteSize +
                    ", mUpdateListIndexHandled=" + mUpdateListIndexHandled +
                    ", mInsertListIndexHandled=" + mInsertListIndexHandled +
                    ", mRemoveListIndexHandled=" + mRemoveListIndexHandled
        )

        // One object collects every change type that fits in a single message. Types that needed
        // batching add only their remainder here, or nothing if there is no remainder.
        val jsonObjectToSend = JSONObject()

        if (rawContactIdListInsertSize > 0) {
            // Setting the index to size-1 marks the whole current list as handled before it is
            // prepared, which lets removeChangeTypeEntries and clearChangeTypeAndInitPhotoList
            // remove all of it.
            insertListIndexHandled = insertRawContactIds.size - 1
            prepareModelForType(jsonObjectToSend, insertRawContactIds, "insert")
        }

        if (rawContactIdListUpdateSize > 0) {
            updateListIndexHandled = updateRawContactIds.size - 1
            prepareModelForType(jsonObjectToSend, updateRawContactIds, "update")
        }

        if (rawContactIdListDeleteSize > 0) {
            removeListIndexHandled = removeRawContactIds.size - 1
            prepareModelForType(jsonObjectToSend, removeRawContactIds, "delete")
        }

        // Each unused type has index -1, so it adds 0. For example, 30 inserts and 5 deletes give
        // 29+1 + -1+1 + 4+1 = 35. Ids already sent in batches are counted too, because the indexes
        // are not reset after batching.
        val count = insertListIndexHandled + 1 + updateListIndexHandled + 1 + removeListIndexHandled + 1

        try {
            // After the single path the sent ids are still in their lists; they leave them only
            // through clearChangeTypeAndInitPhotoList.
            dbModelChangeListener.onDataModelLoadComplete(
                jsonObjectToSend, count
            )
        } catch (e: NullPointerException) {
            SaContactB2LogUtil.e(TAG,"mDBModelChangeListener is null. $e")
        }

    }

    /**
     * Remove the handled entries and queue their ids for the photo check
     */
    override fun clearChangeTypeAndInitPhotoList() {
        SaContactB2LogUtil.i(TAG, "clearChangeTypeAndInitPhotoList, FRESH data sets")

        // This repeats removeChangeTypeEntries for all three types and then resets each index to
        // -1, so a later sendJson sees only ids added since then. Lists already emptied during
        // batching are skipped by the emptiness checks.
        if (!insertRawContactIds.isEmpty()) {
            for (i in 0..insertListIndexHandled) {
                if (!insertRawContactIds.isEmpty()) {
                    if (!contactIdsToCheckForPhotos.contains(insertRawContactIds[0])) {
                        contactIdsToCheckForPhotos.add(insertRawContactIds[0])
                    }
                    insertRawContactIds.removeAt(0)
                }
            }
        }
        insertListIndexHandled = -1

        if (!updateRawContactIds.isEmpty()) {
            for (i in 0..updateListIndexHandled) {
                if (!updateRawContactIds.isEmpty()) {
                    if (!contactIdsToCheckForPhotos.contains(updateRawContactIds[0])) {
                        contactIdsToCheckForPhotos.add(updateRawContactIds[0])
                    }
                    updateRawContactIds.removeAt(0)
                }
            }
        }
        updateListIndexHandled = -1

        if (!removeRawContactIds.isEmpty()) {
            for (i in 0..removeListIndexHandled) {
                if (!removeRawContactIds.isEmpty()) {
                    removeRawContactIds.removeAt(0)
                }
            }
        }
        removeListIndexHandled = -1
    }

    override fun dispose() {
        // clear disposes the tracked subscriptions but keeps the container usable, so later
        // fetches can still add to it.
        this.compositeDisposable.clear()
    }

    override fun fetchDataFromSAContactsDb() {
        SaContactB2LogUtil.secI(TAG, "fetch data from SA contacts db")

        if (isValidConnection()) {
            // Completion and errors are not handled here, so the contact fetch runs purely for its
            // side effects on the executor thread.
            val disposable = Completable.fromAction { resumeAction(this) }
                .subscribeOn(Schedulers.from(executor)).subscribe()
            compositeDisposable.add(disposable)
        }
    }


    override fun fetchSpeedDialData() {
        if (isValidConnection()) {
            val completable = Completable.fromAction { tutorialStateRefreshAction(this) }
                .subscribeOn(Schedulers.from(executor))
            // On success, goodLockRxHandlerAction logs the completion; a failure from the speed
            // dial action is logged by onError.
            val disposable =
                completable.subscribe(
                    { goodLockRxHandlerAction(this) }
                ) { throwable: Throwable -> onError(throwable) }
            compositeDisposable.add(disposable)
        }
    }

    override fun initContactModelProvider() {
        // The full first load runs on the same executor, so it is ordered with any fetch
        // subscribed before or after it.
        val disposable: Disposable = Completable.fromAction { rxHandlerAction(this) }
            .subscribeOn(Schedulers.from(executor)).subscribe()
        compositeDisposable.add(disposable)
    }

    /**
     * Initialize data sets
     */
    override fun reset() {
        SaContactB2LogUtil.secI(TAG,"reset")
        // The watermarks and batch counters are left alone here; rxHandlerAction resets them
        // itself.
        insertRawContactIds.clear()
        removeRawContactIds.clear()
        updateRawContactIds.clear()

        rawContactIdDisplayNames.clear()

        insertListIndexHandled = -1
        removeListIndexHandled = -1
        updateListIndexHandled = -1

        contactIdsToCheckForPhotos.clear()
    }

    override fun saveSnapshot() {
        // The in-memory watermark is persisted only here, so a fetch that is never followed by
        // this call is repeated from the old timestamp after the provider is recreated.
        snapshotManager.saveContactSnapshot(nodeId, contactLastUpdatedTimestamp)
    }

    override fun saveSpeedDialSnapshot() {
        snapshotManager.saveSpeedDialSnapshot(nodeId, speedDialLastUpdatedTimestamp)
    }


    override fun setValidConnection(isValidConnection: Boolean) {
        this.isValidConnection = isValidConnection
    }

    override fun startPhotoModelPrepare() {
        SaContactB2LogUtil.i(TAG,"startPhotoModelPrepare")

        // Photos and profile cards are sent for the same ids, and then the queue is emptied, so
        // each queued id is sent once per call.
        if (contactIdsToCheckForPhotos.isNotEmpty()) {
            loadJSONObjectForPhoto(contactIdsToCheckForPhotos)

            loadJSONObjectForProfileCard(contactIdsToCheckForPhotos)

            contactIdsToCheckForPhotos.clear()
        }
    }


    companion object {
        /** A speed dial fetch failed (also the settings ResultDispatcher's kind 6). */
        @JvmStatic
        fun onError(provider: SaContactB2ModelProvider, throwable: Throwable): Unit? {
            // The instance onError only logs, and this always returns Unit.
            provider.onError(throwable)
            return Unit
        }

        /** A speed dial result goes to its handler (ObserverManagerConsumer 18). */
        @JvmStatic
        fun acceptSpeedDialResult(function: kotlin.jvm.functions.Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        /** A Function's input goes to the function it was made with (ModelProviderFunction 0). */
        @JvmStatic
        fun applyLeaveCallLogSelectionMode(function: kotlin.jvm.functions.Function1<Any?, Any?>, value: Any?): Any? =
            function.invoke(value)

        /** The contacts fetch from the SA contacts database (ModelProviderRunnable 0). */
        @JvmStatic
        fun resumeAction(provider: SaContactB2ModelProvider) {
            with(provider) {
                // An incremental fetch: rows newer than the watermark are split into delete,
                // insert and update, then sent in one sendJson pass.
                SaContactB2LogUtil.secI(TAG,"contactLastUpdatedTimestamp: $contactLastUpdatedTimestamp")

                //check if the cache database upgraded
                val appContext: Context = ApplicationUtil.getAppContext()
                // After a cache database upgrade the watermark goes back to 0, so every row is
                // fetched again. The flag is cleared, so this happens only once per upgrade.
                if (SaContactDbHelper.getInstance(appContext).isCacheDbUpgraded()) {
                    contactLastUpdatedTimestamp = 0
                    SaContactDbHelper.getInstance(appContext).setCacheDbUpgradeFlag(false)
                    SaContactB2LogUtil.i(TAG, "trigger update sync for db upgrade")
                }


                val rawContactList = contactDBManager.getAllRawContactsFromSAContactDB(contactLastUpdatedTimestamp).toMutableList()
                if(!rawContactList.isEmpty()) {
                    // The first row's creationTime becomes the new watermark; an empty result
                    // keeps the old one.
                    contactLastUpdatedTimestamp = rawContactList[0].creationTime
                }
                SaContactB2LogUtil.secI(TAG,"contactLastUpdatedTimestamp = $contactLastUpdatedTimestamp, count = ${rawContactList.size}")

                for (rawContact in rawContactList) {
                    rawContactIdDisplayNames[rawContact.rawContactId] = rawContact.displayName
                    // Deleted wins over everything else; otherwise revision 0 means insert and any
                    // other revision means update. The lists are not cleared first, so unsent ids
                    // from earlier passes are sent again with the new ones.
                    if (rawContact.isDeleted) {
                        removeRawContactIds.add(rawContact.rawContactId)
                    }else if (rawContact.revision == 0) {
                        insertRawContactIds.add(rawContact.rawContactId)
                    } else {
                        updateRawContactIds.add(rawContact.rawContactId)
                    }
                }

                // Leftover delete ids are sent even when no new rows came back.
                if (!rawContactList.isEmpty() || !removeRawContactIds.isEmpty()) {
                    sendJson()
                }
            }
        }

        /** The speed dial fetch (ModelProviderRunnable 1). */
        @JvmStatic
        fun tutorialStateRefreshAction(provider: SaContactB2ModelProvider) {
            with(provider) {
                SaContactB2LogUtil.i(TAG, "fetchSpeedDialData")

                // With no new speed dial rows the method returns early: the watermark stays put
                // and the listener is not called.
                val speedDialDataList = contactDBManager.getSpeedDialDataListFromSaContactDb(speedDialLastUpdatedTimestamp,true)

                if (speedDialDataList.isEmpty()) {
                    return
                }

                // As with contacts, the first row's timestamp becomes the watermark.
                speedDialLastUpdatedTimestamp = speedDialDataList[0].lastUpdatedTimestamp

                // Speed dial rows map to raw contact ids through their data ids, and those ids
                // pick the raw contacts whose names are passed to the generator.
                val dataIdList = speedDialDataList.map { it.dataId }

                val rawContactIds =
                    contactDBManager.getRawContactIdsByDataIdsFromSaContactDb(dataIdList)

                val rawContactList = contactDBManager.getRawContactsFromSAContactDB(rawContactIds).toMutableList()

                val idDisplayNames = rawContactList.associate {
                    it.rawContactId to it.displayName
                }

                val changeTypeDataGenerator = SaContactB2ChangeTypeDataGenerator(rawContactIds,idDisplayNames)
                val changeTypeBuilderModel = changeTypeDataGenerator.prepareContactListModel(contactDBManager,"speed_dial")

                try {
                    val jsonObjectToSend = JSONObject()
                    jsonObjectToSend.put("speed_dial", changeTypeBuilderModel)
                    SaContactB2LogUtil.secI(TAG, "speed dial jsonObjectToSend : $jsonObjectToSend")

                    // The count given is the number of raw contact ids, not the number of speed
                    // dial rows.
                    dbModelChangeListener.onSpeedDialDataLoadComplete(
                        jsonObjectToSend, rawContactIds.size
                    )
                } catch (e: JSONException) {
                    LogHelper.logJsonException("json error: ",e,TAG)
                }
            }
        }

        /** The speed dial fetch ended well (ModelProviderRunnable 2). */
        @JvmStatic
        fun goodLockRxHandlerAction(provider: SaContactB2ModelProvider) {
            provider.onComplete()
        }

        /** The first full contacts load (ModelProviderRunnable 3 and any other value). */
        @JvmStatic
        fun rxHandlerAction(provider: SaContactB2ModelProvider) {
            with(provider) {
                // reset empties every list, the name map and the photo queue, so the full load
                // starts from nothing.
                reset()

                // The watermark is reloaded from the snapshot, which undoes any unsaved progress;
                // it is then replaced below when there are rows.
                contactLastUpdatedTimestamp = snapshotManager.getContactLastUpdatedTime(nodeId)

                SaContactB2LogUtil.i(TAG,"contactLastUpdatedTimestamp: $contactLastUpdatedTimestamp")

                numberOfMultipleFilesForType = 0
                numberOfMultipleFilesForTypeHandled = 0

                SaContactB2LogUtil.i(TAG, "handleFirstTimeModelPrepare")
                // Favorites go out before any contact data.
                sendFavorites()

                // The first load always asks for every row, whatever the watermark is.
                val rawContactList = contactDBManager.getAllRawContactsFromSAContactDB(0L)
                if (rawContactList.isEmpty()) {
                    SaContactB2LogUtil.secI(TAG,"handleFirstTimeModelPrepare rawContactList empty")
                    // With no contacts, an empty insert model is still sent with count 0, so the
                    // listener learns the load finished.
                    val jsonObjectToSend = JSONObject()
                    try {
                        val insertArray = JSONArray()
                        val changeTypeBuilderModel =
                            SaContactB2ChangeTypeBuilderModel(insertArray).toJson()
                        jsonObjectToSend.put("insert", changeTypeBuilderModel)
                        dbModelChangeListener.onDataModelLoadComplete(jsonObjectToSend, 0)
                    } catch (e: JSONException) {
                        LogHelper.logJsonException("initContactModelProvider ",e,TAG)
                    }
                } else {
                    SaContactB2LogUtil.secI(TAG,"handleFirstTimeModelPrepare rawContactList size: ${rawContactList.size}")
                    contactLastUpdatedTimestamp = rawContactList[0].creationTime
                    var sendB2Json = true
                    // Deleted rows get names but are not sent, so a first load has no deletes.
                    for (rawContact in rawContactList) {
                        rawContactIdDisplayNames[rawContact.rawContactId] = rawContact.displayName
                        if (rawContact.isDeleted) {
                            continue
                        }

                        insertRawContactIds.add(rawContact.rawContactId)

                        // The early sendJson sends the first 50 inserts so the receiver gets data
                        // quickly. This method does not remove them afterwards, so unless
                        // clearChangeTypeAndInitPhotoList runs in between, the final sendJson
                        // sends them again.
                        if (sendB2Json && NUMBER_OF_CONTACTS_IN_FIRST_FILE == insertRawContactIds.size) {
                            sendJson()
                            sendB2Json = false
                        }
                    }
                    // The final pass sends whatever the insert list holds. If every row was
                    // deleted, the indexes stay -1 and an empty object is sent with count 0.
                    sendJson()
                }
                SaContactB2LogUtil.secI(TAG,"handleFirstTimeModelPrepare() contactLastUpdatedTimestamp = $contactLastUpdatedTimestamp")
            }
        }

        private const val TAG = "SaContactB2ModelProvider"

        /**
         * This is both the JSON key and the change type passed to the generator for favorites.
         */
        private const val CONTENT_TYPE_FAVORITES = "favorites"


        // number of inserted contacts after which the first batch is sent
        private const val NUMBER_OF_CONTACTS_IN_FIRST_FILE = 50

    }
}
