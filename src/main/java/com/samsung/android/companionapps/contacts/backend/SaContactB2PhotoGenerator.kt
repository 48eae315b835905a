/*
 * Turns a fixed list of raw contact ids into batched JSON payloads of photo rows or profile-card
 * rows. Each public generator passes the ids and a count from getPartitionSize to V2.Q. It then
 * queries SaContactDbManager once per list that V2.Q returns. Every returned row gets its own
 * contact builder object, and a list's rows are wrapped in one change-type builder object. JSON
 * failures are logged and give empty objects, which later steps drop, so the result holds at most
 * one object per list.
 */
package com.samsung.android.companionapps.contacts.backend

import com.google.common.collect.V2
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.contacts.datamodel.SaContactB2ChangeTypeBuilderModel
import com.samsung.android.companionapps.contacts.datamodel.SaContactB2ContactBuilderModel
import com.samsung.android.companionapps.contacts.datamodel.SaContactB2PhotoDataRowModel
import com.samsung.android.companionapps.contacts.datamodel.SaContactB2ProfileCardDataRowModel
import com.samsung.android.companionapps.contacts.db.SaContactDbManager
import com.samsung.android.companionapps.contacts.sdk.datamodel.PhotoData
import com.samsung.android.companionapps.contacts.sdk.datamodel.ProfileCardData
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import kotlin.math.ceil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The ids are fixed for the instance's lifetime, and each generator call reads the database again.
 */
class SaContactB2PhotoGenerator(private val rawContactIds: List<String>) {

    companion object {
        private const val RAW_CONTACTS_IN_SINGLE_DATA_QUERY = 200
        private const val TAG = "SaContactB2PhotoGenerator"
    }

    /**
     * A JSONException or NumberFormatException is logged and gives an empty JSONObject, which the
     * caller still wraps rather than drops.
     */
    private fun createDataRowJSONObject(photoData: PhotoData): JSONObject {
        return try {
            val rawContactId = photoData.rawContactId
            SaContactB2LogUtil.secI(TAG, "createDataRowJSONObject_photoData raw contact id : $rawContactId")
            SaContactB2PhotoDataRowModel(rawContactId, photoData.data15, photoData.dataId, photoData.dataVersion).toJson()
        } catch (e: JSONException) {
            LogHelper.logJsonException("createDataRowJSONObject_photoData  error: ", e, TAG)
            JSONObject()
        } catch (e: NumberFormatException) {
            SaContactB2LogUtil.e(TAG, "createDataRowJSONObject_photoData error: $e")
            JSONObject()
        }
    }

    private fun createDataRowJSONObject(profileCardData: ProfileCardData): JSONObject {
        return try {
            val rawContactId = profileCardData.rawContactId
            SaContactB2LogUtil.secI(TAG, "createDataRowJSONObject_profileCardData raw contact id : $rawContactId")
            // isPrimary and isSuperPrimary are integers that become true only when greater than
            // zero.
            SaContactB2ProfileCardDataRowModel(rawContactId,
                profileCardData.isPrimary > 0,
                profileCardData.isSuperPrimary > 0,
                profileCardData.data1,
                profileCardData.profileCardThumbnail,
                profileCardData.dataId,
                profileCardData.dataVersion).toJson()
        } catch (e: JSONException) {
            LogHelper.logJsonException("createDataRowJSONObject_profileCardData error: ", e, TAG)
            JSONObject()
        } catch (e: NumberFormatException) {
            SaContactB2LogUtil.e(TAG, "createDataRowJSONObject_profileCardData error: $e")
            JSONObject()
        }
    }

    /**
     * On JSONException this returns an empty object, so callers can skip it by checking length.
     */
    private fun getContactBuilderObject(contactData: JSONArray): JSONObject {
        return try {
            SaContactB2ContactBuilderModel(null, contactData).toJson()
        } catch (e: JSONException) {
            JSONObject()
        }
    }

    /**
     * Rounds up to whole 200-id blocks: 450 ids give ceil(2.25) = 3, 200 give 1, and 0 give 0.
     */
    private fun getPartitionSize(numberOfRawContacts: Int): Int {
        return ceil(numberOfRawContacts.toDouble() / 200).toInt()
    }

    /**
     * An empty array and a JSONException both give an empty JSONObject, which the generators treat
     * as nothing to send.
     */
    private fun preparePhotoListFile(contactList: JSONArray): JSONObject {
        if (contactList.length() > 0) {
            try {
                return SaContactB2ChangeTypeBuilderModel(contactList).toJson()
            } catch (e: JSONException) {
                SaContactB2LogUtil.secI(TAG, "preparePhotoListFile error: $e")
            }
        }
        return JSONObject()
    }

    /**
     * Each photo row gets its own builder holding a one-element array, so rows are not grouped by
     * contact here.
     */
    private fun prepareTableRowInfoModel(photoDataList: List<PhotoData>): JSONArray {
        val rows = JSONArray()
        for (photoData in photoDataList) {
            val rowObject = createDataRowJSONObject(photoData)
            val contactData = JSONArray()
            contactData.put(rowObject)
            val contactBuilderObject = getContactBuilderObject(contactData)
            // Only an empty builder result is dropped; an empty row object from a failed
            // conversion still passes if the builder returns content.
            if (contactBuilderObject.length() > 0) {
                rows.put(contactBuilderObject)
            }
        }
        return rows
    }

    private fun prepareTableRowInfoModelForProfileCard(profileCardDataList: List<ProfileCardData>): JSONArray {
        val rows = JSONArray()
        for (profileCardData in profileCardDataList) {
            val rowObject = createDataRowJSONObject(profileCardData)
            val contactData = JSONArray()
            contactData.put(rowObject)
            val contactBuilderObject = getContactBuilderObject(contactData)
            if (contactBuilderObject.length() > 0) {
                rows.put(contactBuilderObject)
            }
        }
        return rows
    }

    /**
     * A list with no usable rows adds nothing, so the result can be shorter than the partition
     * count.
     */
    fun generatePhotoObjectList(): List<JSONObject> {
        SaContactB2LogUtil.secI(TAG, "start generatePhotoObjectList : ${rawContactIds.size}")
        val photoObjectList = ArrayList<JSONObject>()
        val partitionSize = getPartitionSize(rawContactIds.size)
        val partitions = V2.Q(partitionSize, rawContactIds)

        for (list in partitions) {
            val photoObject = preparePhotoListFile(prepareTableRowInfoModel(SaContactDbManager.getInstance().getPhotoDataList(list)))
            if (photoObject.length() > 0) {
                photoObjectList.add(photoObject)
            }
        }
        SaContactB2LogUtil.secI(TAG, "generatePhotoObjectList end")
        return photoObjectList
    }

    /**
     * Follows the same flow as generatePhotoObjectList, but reads profile-card rows.
     */
    fun generateProfileCardObjectList(): List<JSONObject> {
        SaContactB2LogUtil.secI(TAG, "start generateProfileCardObjectList : ${rawContactIds.size}")
        val profileCardObjectList = ArrayList<JSONObject>()
        val partitionSize = getPartitionSize(rawContactIds.size)
        val partitions = V2.Q(partitionSize, rawContactIds)

        for (list in partitions) {
            val photoObject = preparePhotoListFile(prepareTableRowInfoModelForProfileCard(SaContactDbManager.getInstance().getProfileCardDataList(list)))
            if (photoObject.length() > 0) {
                profileCardObjectList.add(photoObject)
            }
        }
        SaContactB2LogUtil.secI(TAG, "generateProfileCardObjectList end")
        return profileCardObjectList
    }
}
