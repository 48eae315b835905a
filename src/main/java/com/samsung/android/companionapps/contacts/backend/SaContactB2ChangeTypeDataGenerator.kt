/*
 * Builds the JSON change payload for a fixed list of raw contact ids. For the "delete" model type
 * it emits one delete entry per id without reading the database. Otherwise it queries the contacts
 * data table through SaContactDbManager in batches of raw ids, filtered to five mime types. It
 * then groups the rows by contact id and then by raw contact id, and wraps each raw contact's row
 * object and data row objects into one contact builder object. A JSON or number failure is logged
 * and only the affected item is skipped.
 */
package com.samsung.android.companionapps.contacts.backend

import android.provider.ContactsContract

import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.contacts.datamodel.SaContactB2ChangeTypeBuilderModel
import com.samsung.android.companionapps.contacts.datamodel.SaContactB2ContactBuilderModel
import com.samsung.android.companionapps.contacts.datamodel.SaContactB2DataRowModel
import com.samsung.android.companionapps.contacts.datamodel.SaContactB2RawContactRowModel
import com.samsung.android.companionapps.contacts.db.SaContactDbManager
import com.samsung.android.companionapps.contacts.sdk.datamodel.DataTableEntry
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * rawContactIdList drives both the delete entries and the batched queries;
 * rawContactIdAndDisplayNameMap supplies each raw contact's display name, and a raw contact
 * missing from it gets a null row object.
 */
class SaContactB2ChangeTypeDataGenerator(
    private val rawContactIdList: List<String>,
    private val rawContactIdAndDisplayNameMap: Map<String, String?>
) : TypeDataGeneratorInterface {
    /**
     * Rows keep their input order within a group, but groups come out in HashMap order, not query
     * order.
     */
    private fun arrangeByContactId(list: List<DataTableEntry>): Map<String, MutableList<DataTableEntry>> {
        val map = HashMap<String, MutableList<DataTableEntry>>()
        for (next in list) {
            var list2 = map[next.contactId]
            if (list2 == null) {
                list2 = ArrayList()
            }
            list2.add(next)
            map[next.contactId!!] = list2
        }
        return map
    }

    private fun arrangeByRawContactId(list: List<DataTableEntry>): Map<String, MutableList<DataTableEntry>> {
        val map = HashMap<String, MutableList<DataTableEntry>>()
        for (next in list) {
            var list2 = map[next.rawContactId]
            if (list2 == null) {
                list2 = ArrayList()
            }
            list2.add(next)
            map[next.rawContactId!!] = list2
        }
        return map
    }

    /**
     * A raw contact with no data rows adds nothing to the array, even when its row object exists.
     * This happens, for example, when its only rows are group memberships. A builder object that
     * fails to serialize is also left out.
     */
    private fun convertContactsRowsToJson(
        jSONObject: JSONObject?,
        list: List<JSONObject>,
        jSONArray: JSONArray
    ) {
        if (list.isEmpty()) {
            SaContactB2LogUtil.i("SaContactB2ChangeTypeDataGenerator", "no data")
            return
        }

        val contactBuilderModelObject =
            getContactBuilderModelObject(jSONObject, JSONArray(list))
        if (contactBuilderModelObject != null) {
            jSONArray.put(contactBuilderModelObject)
        }
    }

    /**
     * Returns null when the raw contact has no name in the map, when the row has no display raw
     * contact id, or when the model fails to serialize. The caller still builds the contact object
     * around that null.
     */
    private fun createRawContactJsonObject(
        contactId: String,
        rawContactId: String,
        dataTableEntry: DataTableEntry,
        hasEmergencyGroupData: Boolean
    ): JSONObject? {
        val displayRawContactId = dataTableEntry.displayRawContactId
        val displayName = rawContactIdAndDisplayNameMap[rawContactId]
        if (displayName == null || displayRawContactId == null) {
            return null
        }
        try {
            return SaContactB2RawContactRowModel(
                rawContactId,
                contactId,
                dataTableEntry.starred,
                displayName,
                hasEmergencyGroupData,
                dataTableEntry.photoId,
                displayRawContactId,
                dataTableEntry.imageRawContactId,
                dataTableEntry.secPreferredName,
                dataTableEntry.secPreferredId,
                dataTableEntry.secStarredOrder,
                dataTableEntry.secPreferredSim
            ).toJson()
        } catch (jSONException: JSONException) {
            LogHelper.logJsonException(
                "putRawContactObject failed! ",
                jSONException,
                TAG
            )
            return null
        }
    }

    /**
     * Each raw contact of the contact adds at most one entry to the array.
     */
    private fun generateContactJson(
        contactId: String,
        list: List<DataTableEntry>,
        jSONArray: JSONArray
    ) {
        for ((key, value) in arrangeByRawContactId(list).entries) {
            generateRawContactJson(contactId, key, value, jSONArray)
        }
    }

    private fun generateRawContactJson(
        contactId: String,
        rawContactId: String,
        list: List<DataTableEntry>,
        jSONArray: JSONArray
    ) {
        // Guards the list[0] access below.
        if (list.isEmpty()) return
        val dataJsonObjectList = getDataJsonObjectList(rawContactId, list)
        val hasEmergencyGroupData = hasEmergencyGroupData(list)
        // Only the first row's starred, photo and preferred columns go into the raw contact
        // object; the other rows contribute only through their data values and group membership.
        convertContactsRowsToJson(
            createRawContactJsonObject(
                contactId,
                rawContactId,
                list[0],
                hasEmergencyGroupData
            ),
            dataJsonObjectList,
            jSONArray
        )
    }

    private fun getContactBuilderModelObject(
        jSONObject: JSONObject?,
        jSONArray: JSONArray?
    ): JSONObject? {
        return try {
            SaContactB2ContactBuilderModel(jSONObject, jSONArray).toJson()
        } catch (jSONException: JSONException) {
            LogHelper.logJsonException(
                "getContactBuilderModelObject failed! ",
                jSONException,
                TAG
            )
            null
        }
    }

    /**
     * Example for 450 ids: 450 / 200 = 2 with remainder 50, so three batches cover ids 0–199,
     * 200–399 and 400–449, the last with batchSize 50.
     */
    private fun getContactListModelForType(
        saContactDbManager: SaContactDbManager,
        modelType: String
    ): JSONArray {
        val jSONArray = JSONArray()
        // Delete needs only the ids, so no query runs and setMapForRepresentPhoto is not called.
        if (modelType == "delete") {
            SaContactB2LogUtil.i("SaContactB2ChangeTypeDataGenerator", "model type is delete")
            prepareForDeletion(jSONArray)
            return jSONArray
        }
        val size: Int = rawContactIdList.size
        var batchCount = size / RAW_CONTACTS_IN_SINGLE_DATA_QUERY
        if (size % RAW_CONTACTS_IN_SINGLE_DATA_QUERY > 0) {
            batchCount++
        }
        saContactDbManager.setMapForRepresentPhoto()
        // Query the data rows in batches of raw contact ids, limited to the supported mime types
        for (batchIndex in 0 until batchCount) {
            val batchStart = batchIndex * RAW_CONTACTS_IN_SINGLE_DATA_QUERY
            var batchSize = RAW_CONTACTS_IN_SINGLE_DATA_QUERY
            if (batchStart + RAW_CONTACTS_IN_SINGLE_DATA_QUERY > size) {
                batchSize = size - batchStart
            }
            // Selection arguments hold the batch's ids first, then the five mime types, matching
            // the order of the placeholders in the where clause. Every slot is overwritten, so the
            // "" initial value never reaches the query.
            val strArr = Array(batchSize + NUMBER_OF_DATA_MIMETYPE_SUPPORTED) { "" }
            // Because the batch count rounds up only for a nonzero remainder, batchSize is at
            // least 1 and lastSlot is never negative.
            val lastSlot = batchSize - 1
            var selection = "raw_contact_id IN ("
            // Emits batchSize - 1 placeholders followed by ", "; for batchSize 3 the final clause
            // reads "raw_contact_id IN (?, ?, ?)".
            for (index in 0 until lastSlot) {
                selection = StringBuilder()
                    .append(selection)
                    .append("?, ")
                    .toString()
                strArr[index] = rawContactIdList[batchStart + index]
            }
            val sb = "$selection?)"
            // The loop stops before the last id, so it is placed here to match the closing "?)".
            strArr[lastSlot] = rawContactIdList[(batchStart + batchSize) - 1]
            strArr[batchSize] = "vnd.android.cursor.item/name"
            strArr[batchSize + 1] = "vnd.android.cursor.item/phone_v2"
            strArr[batchSize + 2] = "vnd.android.cursor.item/email_v2"
            strArr[batchSize + 3] = "vnd.android.cursor.item/profile_relation"
            strArr[batchSize + 4] = "vnd.android.cursor.item/group_membership"

            // The five "?" here must match NUMBER_OF_DATA_MIMETYPE_SUPPORTED and the five slots
            // filled above; changing the mime type list means updating all three.
            val dataFromDB = saContactDbManager.getDataFromSAContactDB(
                "$sb AND mimetype IN (?, ?, ?, ?, ?)", strArr
            )
            // An empty batch is skipped and later batches are still queried. An empty id list
            // runs no query and returns an empty array.
            if (dataFromDB.isEmpty()) continue
            // Grouping happens per batch. Since batches split by raw contact id, every row of one
            // raw contact lands in one batch, but a contact whose raw contacts span two batches
            // yields entries from each.
            prepareTableRowInfoModel(dataFromDB, jSONArray)
        }
        return jSONArray
    }

    /**
     * Event and group membership rows are not sent as data rows; group membership only feeds the
     * emergency flag. A row that fails to build is dropped on its own, and the other rows are
     * kept.
     */
    private fun getDataJsonObjectList(
        rawContactId: String,
        list: List<DataTableEntry>
    ): List<JSONObject> {
        val list2 = ArrayList<JSONObject>()
        for (dataTableEntry in list) {
            val mimeType = dataTableEntry.mimeType
            if (!(mimeType == "vnd.android.cursor.item/contact_event" || mimeType == "vnd.android.cursor.item/group_membership")) try {
                list2.add(
                    SaContactB2DataRowModel(
                        mimeType,
                        rawContactId,
                        dataTableEntry.isPrimary > 0,
                        dataTableEntry.isSuperPrimary > 0,
                        dataTableEntry.data1,
                        dataTableEntry.data2,
                        dataTableEntry.data3,
                        dataTableEntry.data4,
                        dataTableEntry.data5,
                        dataTableEntry.data6,
                        dataTableEntry.data7,
                        dataTableEntry.data8,
                        dataTableEntry.data9,
                        dataTableEntry.preferredName,
                        dataTableEntry.preferredId,
                        dataTableEntry.speedDialKey,
                        dataTableEntry.speedDialKeyList
                    ).toJson()
                )
            } catch (jSONException: JSONException) {
                LogHelper.logJsonException(
                    "getDataJsonObjectList failed! ",
                    jSONException,
                    TAG
                )
            } catch (e: NumberFormatException) {
                SaContactB2LogUtil.e(
                    "SaContactB2ChangeTypeDataGenerator",
                    "getDataJsonObjectList failed! $e"
                )
            }
        }
        return list2
    }

    /**
     * Each read queries the system contacts provider for groups titled "ICE" and returns their _id
     * values as strings. A null cursor gives an empty set, and use closes the cursor after
     * reading.
     */
    private val iceGroupIds: Set<String>
        get() {
            val hashSet = HashSet<String>()
            val query = ApplicationUtil.getAppContext().contentResolver.query(
                ContactsContract.Groups.CONTENT_URI, arrayOf(
                    "_id"
                ), "title = ?", arrayOf("ICE"), null
            )
            query?.use { cursor ->
                while (cursor.moveToNext()) {
                    hashSet.add(cursor.getString(0))
                }
            }
            return hashSet
        }

    private fun hasEmergencyGroupData(list: List<DataTableEntry>): Boolean {
        for (dataTableEntry in list) {
            if ("vnd.android.cursor.item/group_membership" != dataTableEntry.mimeType) continue

            // The lookup runs once per group membership row until a match, not once per call.
            val iceGroupIds = this.iceGroupIds
            try {
                // A membership row's data1 is compared as a string against the group ids; a null
                // data1 never matches.
                dataTableEntry.data1?.let {
                    if (iceGroupIds.contains(it)) {
                        return true
                    }
                }
            } catch (e: NumberFormatException) {
                SaContactB2LogUtil.e(
                    "SaContactB2ChangeTypeDataGenerator",
                    "hasEmergencyGroupData failed! $e"
                )
            }
        }
        return false
    }

    /**
     * Each raw id yields one builder object from the delete form of its row model, with no data
     * array.
     */
    private fun prepareForDeletion(jSONArray: JSONArray) {
        for (rawContactId in rawContactIdList) {
            try {
                jSONArray.put(
                    getContactBuilderModelObject(
                        SaContactB2RawContactRowModel(rawContactId).toDeleteJSON(),
                        null
                    )
                )
            } catch (jSONException: JSONException) {
                LogHelper.logJsonException(
                    "prepareForDeletion failed! ",
                    jSONException,
                    TAG
                )
            } catch (e: NumberFormatException) {
                SaContactB2LogUtil.e("SaContactB2ChangeTypeDataGenerator", "prepareForDeletion failed! $e")
            }
        }
    }

    /**
     * Rows are split by contact id first, so each contact's rows are then grouped by raw contact
     * id inside generateContactJson.
     */
    private fun prepareTableRowInfoModel(
        list: ArrayList<DataTableEntry>,
        jSONArray: JSONArray
    ) {
        for ((key, value) in arrangeByContactId(list).entries) {
            generateContactJson(key, value, jSONArray)
        }
    }

    /**
     * This is the entry point for both delete and change payloads. The logged count is the number
     * of builder objects, which is one per emitted raw contact, not per contact. A failure to wrap
     * the array returns an empty JSONObject instead of throwing.
     */
    override fun prepareContactListModel(
        saContactDbManager: SaContactDbManager,
        modelType: String
    ): JSONObject {
        val contactListModelForType = getContactListModelForType(saContactDbManager, modelType)
        SaContactB2LogUtil.i(
            TAG,
            "${contactListModelForType.length()} contacts are changed"
        )


        return try {
            SaContactB2ChangeTypeBuilderModel(contactListModelForType).toJson()
        } catch (jSONException: JSONException) {
            SaContactB2LogUtil.e("SaContactB2ChangeTypeDataGenerator", "prepareContactListModel failed! $jSONException")
            JSONObject()
        }
    }

    companion object {
        private const val TAG = "SaContactB2ChangeTypeDataGenerator"
        /**
         * Caps the number of raw ids per query, and so the number of id arguments in one
         * selection.
         */
        private const val RAW_CONTACTS_IN_SINGLE_DATA_QUERY = 200
        /**
         * Must equal the number of mime type placeholders and argument slots in
         * getContactListModelForType.
         */
        private const val NUMBER_OF_DATA_MIMETYPE_SUPPORTED = 5
    }

}
