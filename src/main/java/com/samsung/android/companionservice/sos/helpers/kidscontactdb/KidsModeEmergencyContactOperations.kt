/*
 * Reads and replaces a device's emergency contacts in the
 * SaContactDbContract.KidsModeEmergencyContacts table through a ContentResolver.
 * getKidsModeEmergencyContact queries the rows for one device_id, newest first, and maps each row
 * to a KidsModeEmergencyContactData. insertKidsModeEmergencyContact builds one batch: a delete of
 * that device's rows, then one insert per contact, and sends it with applyBatch. It returns
 * whether the batch completed without an exception.
 */
package com.samsung.android.companionservice.sos.helpers.kidscontactdb

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.content.OperationApplicationException
import android.os.RemoteException

import com.samsung.android.companionapps.contacts.db.SaContactDbContract
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.sos.logutil.SOSLogManager

@ExcludeJacocoCoverageGenerated
class  KidsModeEmergencyContactOperations(val mContext: Context) {
    fun getKidsModeEmergencyContact(deviceId: String): List<KidsModeEmergencyContactData> {
        val kidsModeEmergencyContactDataList = ArrayList<KidsModeEmergencyContactData>()
        val contactDbUri = SaContactDbContract.KidsModeEmergencyContacts.CONTENT_URI
        val projection = arrayOf(
            "_id",
            "name",
            "number",
            "photo",
        )
        // The device id is bound as a selection argument rather than concatenated into the
        // selection.
        val contactSelection = "device_id = ?"
        val contactSelectionArgs = arrayOf(deviceId)
        // Newest rows by last_updated_timestamp come first in the returned list.
        val contactSortOrder = "last_updated_timestamp DESC"

        try {
            // A null cursor skips the loop, so the method returns an empty list, and use closes
            // the cursor.
            mContext.contentResolver.query(
                contactDbUri,
                projection,
                contactSelection,
                contactSelectionArgs,
                contactSortOrder
            )?.use { contactCursor ->
                while (contactCursor.moveToNext()) {
                    contactCursor.getLong(contactCursor.getColumnIndexOrThrow("_id"))
                    val name =
                        contactCursor.getString(contactCursor.getColumnIndexOrThrow("name"))
                    val number =
                        contactCursor.getString(contactCursor.getColumnIndexOrThrow("number"))
                    val photo =
                        contactCursor.getBlob(contactCursor.getColumnIndexOrThrow("photo"))
                    val kidsModeEmergencyContactData = KidsModeEmergencyContactData(name, number, photo)
                    kidsModeEmergencyContactDataList.add(kidsModeEmergencyContactData)
                }
            }
        } catch (e: IllegalArgumentException) {
            SOSLogManager.e(TAG, "exception is occurred on getting KidsMode Emergency Contact data of cache db! $e")
        }
        return kidsModeEmergencyContactDataList
    }

    private fun createKidsModeEmergencyContactInsertOperation(
        kidsModeEmergencyContactData: KidsModeEmergencyContactData,
        deviceId: String
    ): ContentProviderOperation {
        val contactValues = ContentValues().apply {
            put("device_id", deviceId)
            put("number", kidsModeEmergencyContactData.number)
            put("name", kidsModeEmergencyContactData.name)
            // With no photo, the photo key is left out of the values.
            if (kidsModeEmergencyContactData.photo != null) {
                put("photo", kidsModeEmergencyContactData.photo)
            }
        }
        return ContentProviderOperation.newInsert(SaContactDbContract.KidsModeEmergencyContacts.CONTENT_URI).withValues(contactValues).build()
    }

    fun insertKidsModeEmergencyContact(
        list: List<KidsModeEmergencyContactData>,
        deviceId: String
    ): Boolean {
        SOSLogManager.i(
            TAG,
            "insertKidsModeEmergencyContact invoked, contact size? [" + list.size + "], deviceId? [" + deviceId + "]"
        )
        // Set to true only after applyBatch returns; exceptions other than the two caught ones
        // propagate to the caller.
        var isInsertSuccess = false
        val operations = ArrayList<ContentProviderOperation>()
        // The delete comes first, so the list replaces the device's existing rows. With an empty
        // list, the batch only deletes, and the method still returns true if it succeeds.
        operations.add(
            ContentProviderOperation.newDelete(SaContactDbContract.KidsModeEmergencyContacts.CONTENT_URI)
                .withSelection("device_id = ?", arrayOf(deviceId))
                .build()
        )

        for (contactData in list) {
            operations.add(createKidsModeEmergencyContactInsertOperation(contactData, deviceId))
        }

        try {
            // All operations go to the contract's authority as one batch, in list order: the
            // delete, then the inserts.
            mContext.contentResolver.applyBatch(SaContactDbContract.AUTHORITY, operations)
            isInsertSuccess = true
        } catch (e: RemoteException) {
            SOSLogManager.e(TAG, "insertKidsModeEmergencyContact error : $e")
        } catch (e: OperationApplicationException) {
            SOSLogManager.e(TAG, "insertKidsModeEmergencyContact error : $e")
        }
        return isInsertSuccess
    }

    companion object {
        private const val TAG = "KidsModeEmergencyContactOperations"
    }
}
