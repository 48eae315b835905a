/*
 * Reads and writes per-node last-updated timestamps kept as columns of the NodeInfo content URI,
 * one column per kind of synced data: call log, kids mode emergency contacts and medical info,
 * contacts, profile, speed dial and sec tags. Every getter goes through getLastUpdatedTime, which
 * reads the named column from the row whose node_id matches. Every save and reset builds
 * one-column ContentValues and goes through updateNodeInfo, with reset writing 0. All kinds except
 * medical info and sec tags have a reset. An instance holds nothing but a lazily fetched resolver,
 * and the sec tag loader creates one per call.
 */
package com.samsung.android.companionapps.contacts.backend

import android.content.ContentResolver
import android.content.ContentValues
import androidx.annotation.VisibleForTesting
import com.samsung.android.companionapps.contacts.db.SaContactDbContract
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil

class SnapshotManager {

    companion object {
        private const val TAG = "SnapshotManager"
        /** The content resolver's initializer (also CompanionProvider's default). */
        @JvmStatic
        fun getAppContentResolver(): ContentResolver {
            return ApplicationUtil.getAppContext().contentResolver
        }
    }

    /**
     * Resolved on first query, not at construction, so creating an instance does not touch the
     * application context.
     */
    private val contentResolver: ContentResolver by lazy {
        getAppContentResolver()
    }

    /**
     * Returns 0 when the query yields no cursor or no matching row, so a node that was never saved
     * reads as 0; only the first matching row is read.
     */
    private fun getLastUpdatedTime(nodeId: String, columnName: String): Long {
        val selection = "node_id = ?"
        val selectionArgs = arrayOf<String>(nodeId)

        var lastUpdatedTimestamp: Long = 0L

        val projection = arrayOf<String>(columnName)

        // nodeId is passed as a selection argument bound to the ? placeholder rather than
        // concatenated into the selection.
        val cursor = contentResolver.query(SaContactDbContract.NodeInfo.CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            null)

        // use closes the cursor even if reading the column throws.
        cursor?.use {
            if (it.moveToNext()) {
                // Throws IllegalArgumentException if the projection column is absent from the
                // cursor.
                val columnIndex = it.getColumnIndexOrThrow(columnName)
                lastUpdatedTimestamp = it.getLong(columnIndex)
            }
        }
        return lastUpdatedTimestamp
    }

    @VisibleForTesting
    fun updateNodeInfo (contentValues: ContentValues, nodeId: String)  {
        val appContentResolver: ContentResolver = ApplicationUtil.getAppContext().contentResolver
        val result: kotlin.Int = appContentResolver.update(SaContactDbContract.NodeInfo.CONTENT_URI, contentValues, "node_id = ?", arrayOf<String?>(nodeId))
        SaContactB2LogUtil.i(TAG, "update node info result: $result")
    }

    /***********CALL LOG************/

    fun getCallLogLastUpdatedTime(nodeId: String): Long {
        return getLastUpdatedTime(nodeId, "call_log_last_updated_timestamp")
    }

    fun saveCallLogSnapshot(nodeId: String, callLogLastUpdatedTimestamp: Long) {
        val contentValues = ContentValues()
        // Each save writes a single column, leaving the row's other timestamps untouched.
        contentValues.put("call_log_last_updated_timestamp", callLogLastUpdatedTimestamp)

        updateNodeInfo(contentValues, nodeId)
    }

    fun resetCallLogSnapshot(nodeId: String) {
        val contentValues = ContentValues()
        // Reset writes 0, the same value a read returns for a node with no row.
        contentValues.put("call_log_last_updated_timestamp", 0)

        updateNodeInfo(contentValues, nodeId)
    }

    /***********KIDS MODE - EMERGENCY CONTACTS************/

    fun getKidsModeEmergencyContactsLastUpdatedTime(nodeId: String): Long {
        return getLastUpdatedTime(nodeId, "kids_mode_emergency_contact_last_updated_timestamp")
    }

    fun saveKidsModeEmergencyContactSnapshot(nodeId: String, lastUpdatedTime: Long) {
        val contentValues = ContentValues()
        contentValues.put("kids_mode_emergency_contact_last_updated_timestamp", lastUpdatedTime)

        updateNodeInfo(contentValues, nodeId)
    }

    fun resetKidsModeEmergencyContactSnapshot(nodeId: String) {
        val contentValues = ContentValues()
        contentValues.put("kids_mode_emergency_contact_last_updated_timestamp", 0)

        updateNodeInfo(contentValues, nodeId)
    }

    /***********KIDS MODE - MEDICAL INFO************/
    fun getKidsModeMedicalInfoLastUpdatedTime(nodeId: String): Long {
        return getLastUpdatedTime(nodeId, "kids_mode_medical_info_last_updated_timestamp")
    }

    fun saveKidsModeMedicalInfoSnapshot(nodeId: String, lastUpdatedTime: Long) {
        val contentValues = ContentValues()
        contentValues.put("kids_mode_medical_info_last_updated_timestamp", lastUpdatedTime)

        updateNodeInfo(contentValues, nodeId)
    }

    /***********CONTACT************/

    fun getContactLastUpdatedTime(nodeId: String): Long {
        return getLastUpdatedTime(nodeId, "contact_last_updated_timestamp")
    }

    fun saveContactSnapshot(nodeId: String, contactLastUpdatedTimestamp: Long) {
        val contentValues = ContentValues()
        contentValues.put("contact_last_updated_timestamp", contactLastUpdatedTimestamp)

        updateNodeInfo(contentValues, nodeId)
    }

    fun resetContactSnapshot(nodeId: String) {
        val contentValues = ContentValues()
        contentValues.put("contact_last_updated_timestamp", 0)

        updateNodeInfo(contentValues, nodeId)
    }

    /***********PROFILE************/

    fun getProfileLastUpdatedTime(nodeId: String): Long {
        return getLastUpdatedTime(nodeId, "profile_last_updated_timestamp")
    }

    fun saveProfileSnapshot(nodeId: String, profileLastUpdatedTimestamp: Long) {
        val contentValues = ContentValues()
        contentValues.put("profile_last_updated_timestamp", profileLastUpdatedTimestamp)

        updateNodeInfo(contentValues, nodeId)
    }

    fun resetProfileSnapshot(nodeId: String) {
        val contentValues = ContentValues()
        contentValues.put("profile_last_updated_timestamp", 0)

        updateNodeInfo(contentValues, nodeId)
    }


    /***********SPEED DIAL************/

    fun getSpeedDialLastUpdatedTime(nodeId: String): Long {
        return getLastUpdatedTime(nodeId, "speed_dial_last_updated_timestamp")
    }

    fun saveSpeedDialSnapshot(nodeId: String, speedDialLastUpdatedTimestamp: Long) {
        val contentValues = ContentValues()
        contentValues.put("speed_dial_last_updated_timestamp", speedDialLastUpdatedTimestamp)

        updateNodeInfo(contentValues, nodeId)
    }

    fun resetSpeedDialSnapshot(nodeId: String) {
        val contentValues = ContentValues()
        contentValues.put("speed_dial_last_updated_timestamp", 0)

        updateNodeInfo(contentValues, nodeId)
    }


    /***********SEC_TAGS************/

    fun getSecTagLastUpdatedTime(nodeId: String): Long {
        // Read by the sec tag loader's initParams and paired with saveSecTagSnapshot; this column
        // has no reset.
        return getLastUpdatedTime(nodeId, "sec_memo_last_updated_timestamp")
    }

    fun saveSecTagSnapshot(nodeId: String, secTagLastUpdatedTimestamp: Long) {
        val contentValues = ContentValues()
        contentValues.put("sec_memo_last_updated_timestamp", secTagLastUpdatedTimestamp)

        updateNodeInfo(contentValues, nodeId)
    }
}
