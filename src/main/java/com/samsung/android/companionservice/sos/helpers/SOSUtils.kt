/*
 * Keeps SOS emergency contacts tied to rows in the device contacts provider, and offers small
 * comparison, formatting and storage helpers around them. getUpdatedDataFromContact is the entry
 * point for restoring a contact. It first looks for an existing phone data row with the same name
 * and number, and only when none is found does it insert a new raw contact with phone and name
 * rows and read back the phone row's id; either way the id goes into the contact's contactDataId.
 * calculateMakeCallToNewPosition later uses that id to follow a selected contact across list
 * updates, while checkChangeInContact and isInfoChangedForMakeCallToPerson compare by name and
 * number instead. The remaining helpers copy files, build a per-device preferences path and write
 * a per-device lock-screen flag to shared preferences.
 */
package com.samsung.android.companionservice.sos.helpers

import android.content.ContentProviderOperation
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.os.Build
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import android.text.TextUtils
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.companionservice.sos.helpers.kidscontactdb.KidsModeEmergencyContactData
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.logutil.sosI
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

@ExcludeJacocoCoverageGenerated
object SOSUtils {

    private const val TAG = "Utils"

    /**
     * Inserts the contact as a new raw contact in one batch and returns the _id of its phone data
     * row. It returns null when the batch fails, when no raw contact URI comes back, or when the
     * raw contact id is 0. The raw contact has no account and suspended aggregation. Both data
     * rows point back to it through back reference index 0, so the raw contact insert must stay
     * first in ops.
     */
    private fun addNewContactForSoS(context: Context, createContact: SOSContact): String? {
        val ops = ArrayList<ContentProviderOperation>()
        ops.add(
            ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                .withValue(RawContacts.ACCOUNT_TYPE, null)
                .withValue(
                    RawContacts.AGGREGATION_MODE,
                    RawContacts.AGGREGATION_MODE_SUSPENDED
                )
                .withValue(RawContacts.ACCOUNT_NAME, null)
                .build()
        )

        ops.add(
            ContentProviderOperation.newInsert(Data.CONTENT_URI)
                .withValueBackReference(Phone.RAW_CONTACT_ID, 0)
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    Phone.CONTENT_ITEM_TYPE
                )
                .withValue(Phone.NUMBER, createContact.number)
                .withValue(Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                .build()
        )

        val displayName = createContact.name
        // With an empty name the number doubles as the display name, e.g. number "5551234" with
        // name "" gives a name row showing "5551234"; both branches put the same fixed value in
        // column data12.
        if (TextUtils.isEmpty(displayName)) {
            SOSLogManager.i("$TAG", "name field empty")
            ops.add(
                ContentProviderOperation.newInsert(Data.CONTENT_URI)
                    .withValueBackReference(StructuredName.RAW_CONTACT_ID, 0)
                    .withValue(
                        ContactsContract.Data.MIMETYPE,
                        StructuredName.CONTENT_ITEM_TYPE
                    )
                    .withValue(
                        StructuredName.DISPLAY_NAME,
                        createContact.number
                    )
                    .withValue(
                        "data12",
                        "EmergencyGearONS"
                    )
                    .build()
            )
        } else {
            ops.add(
                ContentProviderOperation.newInsert(Data.CONTENT_URI)
                    .withValueBackReference(StructuredName.RAW_CONTACT_ID, 0)
                    .withValue(
                        ContactsContract.Data.MIMETYPE,
                        StructuredName.CONTENT_ITEM_TYPE
                    )
                    .withValue(
                        StructuredName.DISPLAY_NAME,
                        createContact.name
                    )
                    .withValue(
                        "data12",
                        "EmergencyGearONS"
                    )
                    .build()
            )
        }

        var validContactIdFound: String? = null
        try {
            val results = context.contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
            if ((results.isEmpty() || (results[0].uri == null))) {
                SOSLogManager.e("$TAG", "Contact is not store in phone contact")
            } else {
                SOSLogManager.i("$TAG", "store new contact in phone successfully")
                if (results.isNotEmpty()) {
                    // The raw contact id is the last path segment of the first result's URI; a
                    // segment that is not an integer makes toInt throw, which the catch below
                    // turns into a null result.
                    val rawContactIdPath = results[0]?.uri?.lastPathSegment
                    var rawContactID = rawContactIdPath?.toInt()
                    rawContactID?.let {
                        SOSLogManager.i("$TAG", "rawContactID: $rawContactID")
                        if (rawContactID == 0) {
                            SOSLogManager.i("create contact", "contact already exist")
                        }
                        else {
                            // The phone row inserted above is looked up through its raw contact id
                            // to get the data _id that callers store as contactDataId.
                            validContactIdFound =
                                getLastDataIdFromRawContactId(
                                    context = context,
                                    rawContactID.toString()
                                )
                        }
                    } ?: run {
                        return null
                    }
                }
            }
        } catch (e: Exception) {
            // Failures from applyBatch or the follow-up lookup are only logged, so the method
            // falls through and returns the still-null id.
            e.printStackTrace()
            SOSLogManager.e("$TAG", "Error when save contact save in phone")
        }
        return validContactIdFound
    }

    /**
     * Finds a phone data row whose display name and number both equal the contact's (DATA1 is the
     * number column for phone rows) and returns its _id. When several rows match it takes the
     * first; it returns null when nothing matches or the query fails. Matching is exact, so a
     * number stored with different formatting is not found.
     */
    private fun getContactDataId(context: Context, previousContact: SOSContact): String? {
        SOSLogManager.i("$TAG", "getDataContactIdFromPhone()")
        var cur: Cursor? = null
        var dataId: String? = null
        try {
            cur = context.contentResolver.query(
                Data.CONTENT_URI, null,
                Data.MIMETYPE + "=? AND " +
                        Data.DISPLAY_NAME + "=? AND " + Data.DATA1 + "=?",
                arrayOf(
                    Phone.CONTENT_ITEM_TYPE,
                    previousContact.name,
                    previousContact.number
                ), null
            )
            if (cur != null && cur.moveToFirst()) {
                dataId =
                    cur.getString(cur.getColumnIndex(ContactsContract.RawContacts.Data._ID))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cur?.close()
        }

        return dataId
    }

    /**
     * Returns the _id of the last phone row of the given raw contact, because each pass of the
     * loop overwrites dataId; with the single phone row that addNewContactForSoS creates, that is
     * simply its id. Null when the query gives no cursor, no rows, or throws.
     */
    private fun getLastDataIdFromRawContactId(context: Context, rawContactId: String): String? {
        var cur: Cursor? = null
        var dataId: String? = null

        try {
            cur = context.contentResolver.query(
                Data.CONTENT_URI, null,
                Data.RAW_CONTACT_ID + " = ? AND " + Data.MIMETYPE + "=?",
                arrayOf(
                    rawContactId,
                    Phone.CONTENT_ITEM_TYPE
                ), null
            )

            if (cur == null) return dataId

            while (cur.moveToNext()) {
                dataId =
                    cur.getString(cur.getColumnIndex(ContactsContract.RawContacts.Data._ID))
                SOSLogManager.i(TAG, "found _dataId : $dataId")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SOSLogManager.e("$TAG", "getLastDataIdFromRawContactId failed error: $e")
        } finally {
            cur?.close()
        }

        return dataId
    }

    /**
     * Maps a selected position in the old list to the index of the same contact in the new list,
     * matched by contactDataId, with the first match winning. Returns -1 when previousPosition is
     * outside the old list or no new entry carries that id. Example: old [id "7", id "9"] with
     * position 1 and new [id "9", id "3"] gives 0.
     */
    fun calculateMakeCallToNewPosition(
        previousPosition: Int,
        previousList: List<SOSContact>,
        newList: List<SOSContact>
    ): Int {
        if ((previousPosition in 0..<previousList.size)) {
            val previousContactDataId = previousList[previousPosition].contactDataId
            newList.forEachIndexed { index, sOSContact ->
                if (sOSContact.contactDataId == previousContactDataId) {
                    return index
                }
            }
        }
        return -1
    }

    /**
     * Reports true when the sizes differ or some old contact has no new contact with an equal
     * number and name; contactDataId is not compared. Matching only runs from old to new, so
     * duplicates count once: old [A, A] against new [A, B] reports no change.
     */
    fun checkChangeInContact(
        previousContact: List<SOSContact>,
        newContact: List<SOSContact>
    ): Boolean {
        if (previousContact.size != newContact.size) return true
        previousContact.forEach {
            var found = false
            newContact.forEach { newContact ->
                //a contact matches when both number and name are equal
                if ((it.number == newContact.number) && (it.name == newContact.name)) {
                    found = true
                }
            }
            if (!found) return true
        }
        return false
    }

    /**
     * Builds a fresh KidsModeEmergencyContact for each database row, copying name, number and
     * photo and keeping the input order; an empty input gives an empty list.
     */
    fun convertDBContactList(
        contactList: List<KidsModeEmergencyContactData>
    ): List<KidsModeEmergencyContact> {
        sosI("Utils convertDBContactList: contactList size? [${contactList.size}]")
        val newContactList = arrayListOf<KidsModeEmergencyContact>()
        contactList.forEach {
            newContactList.add(KidsModeEmergencyContact().also { contact ->
                contact.name = it.name
                contact.number = it.number
                contact.photo = it.photo
            })
        }
        sosI("Utils convertDBContactList: newContactList size? [${newContactList.size}]")
        return newContactList
    }

    /**
     * Copies the file in 8192-byte chunks and returns true only when the loop finished and both
     * streams closed; a missing source or an unwritable target is caught and gives false. The
     * destination is overwritten, not appended to. The logged count is chunks read, not bytes: a
     * 20000-byte file reads 8192, 8192 and 3616 bytes and logs 3.
     */
    fun copyFile(
        fromLocation: String,
        toLocation: String
    ): Boolean {
        SOSLogManager.i(TAG, "copyFile: from -> $fromLocation")
        SOSLogManager.i(TAG, "copyFile: to -> $toLocation")
        var isSuccess = false
        var fis: FileInputStream? = null
        var fos: FileOutputStream? = null
        try {
            fis = FileInputStream(File(fromLocation))
            fos = FileOutputStream(File(toLocation))
            var c: Int
            var tempData = 0
            val buffer = ByteArray(8192)
            // read returns -1 at end of file, which ends the loop.
            while ((fis.read(buffer).also { c = it }) > 0) {
                fos.write(buffer, 0, c)
                tempData++
            }
            SOSLogManager.i(TAG, "copyFile: successfully done [${tempData}]")
            isSuccess = true
        } catch (e: Exception) {
            SOSLogManager.e(TAG, "copyFile: error occurs [${e.message}]")
            e.printStackTrace()
        } finally {
            try {
                fis?.close()
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
                // A failure while closing turns an otherwise completed copy into false.
                isSuccess = false
            }
        }

        return isSuccess
    }

    /**
     * Points at the per-device preferences XML in the app's shared_prefs folder, e.g. deviceId
     * "abc" gives <dataDir>/shared_prefs/sos_shared_preference_abc.xml; the path is only built,
     * never checked for existence.
     */
    fun getSosPreferenceFileLocation(
        context: Context,
        deviceId: String
    ): String {
        return "${context.applicationInfo?.dataDir}/shared_prefs/sos_shared_preference_$deviceId.xml"
    }

    /**
     * Sets contactDataId on the given contact itself and returns that same object, reusing an
     * existing matching phone row when there is one and inserting a new contact otherwise. It
     * returns null, leaving the contact unchanged, only when both the lookup and the insert give
     * no id.
     */
    fun getUpdatedDataFromContact(context: Context, restoreContact: SOSContact): SOSContact? {
        getContactDataId(context, restoreContact)?.let {
            restoreContact.contactDataId = it
            return restoreContact
        } ?: run {
            addNewContactForSoS(context, restoreContact)?.let {
                restoreContact.contactDataId = it
                return restoreContact
            } ?: run {
                SOSLogManager.e(TAG, "error occurred when store in phone [${restoreContact.name} , ${restoreContact.number}]")
                return null
            }
        }
    }

    /**
     * True for any value other than 5, 10 and 20, e.g. 15 gives true and 10 gives false; zero and
     * negative values count as custom too.
     */
    fun isCustomCountDown(countDownValue: Int): Boolean {
        return countDownValue != 5 && countDownValue != 10 && countDownValue != 20
    }

    /**
     * Tells whether the contact picked for calling differs by name and number between the old and
     * new lists. A position of -1 means no selection and compares as an empty name and number. So
     * -1 on both sides gives false, while -1 on one side gives true unless the other contact's
     * name and number are both empty. An old position past the end of the old list always gives
     * true.
     */
    fun isInfoChangedForMakeCallToPerson(
        previousPosition: Int,
        newPosition: Int,
        previousList: List<SOSContact>,
        newList: List<SOSContact>
    ): Boolean {
        if (previousPosition >= previousList.size) return true
        var previousName = ""
        var previousNumber = ""
        var newName = ""
        var newNumber = ""
        if (previousPosition != -1) {
            previousName = previousList[previousPosition].name
            previousNumber = previousList[previousPosition].number
        }
        if (newPosition != -1) {
            newName = newList[newPosition].name
            newNumber = newList[newPosition].number
        }
        return !((newName == previousName) && (newNumber == previousNumber))
    }

    fun isSamsungDeviceAndTOSVersion(): Boolean {
        // S_V2 is API level 32, so this needs API 33 or later together with
        // SharedCommonUtils.isSamsungDevice() returning true.
        return SharedCommonUtils.isSamsungDevice() && (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2)
    }

    /**
     * Joins the contact names with ", " and no trailing separator, e.g. Ann and Bo give "Ann, Bo";
     * an empty list gives an empty string.
     */
    fun prepareKidsModeSendMessageToPersonString(contacts: List<KidsModeEmergencyContact>): String {
        val builder = StringBuilder()
        for (i in contacts.indices) {
            if (i != 0) builder.append(", ")
            builder.append("${contacts[i].name}")
        }
        return builder.toString()
    }

    /**
     * Same joining as the kids mode variant, applied to SOSContact names.
     */
    fun prepareSendMessageToPersonString(contacts: List<SOSContact>): String {
        val builder = StringBuilder()
        for (i in contacts.indices) {
            if (i != 0) builder.append(", ")
            builder.append("${contacts[i].name}")
        }
        return builder.toString()
    }

    /**
     * Stores the flag as 1 or 0 under the deviceId key in the
     * kids_mode_lock_screen_emergency_access preferences, so each device keeps its own value; a
     * null deviceId writes nothing. apply writes asynchronously, so the value is visible in memory
     * at once but may reach disk later.
     */
    fun writeShowOnLockScreenStatusOnGlobalDB(
        context: Context,
        status: Boolean,
        deviceId: String?
    ) {
        sosI("Utils, writeShowOnLockScreenStatusOnGlobalDB: show on lock screen status writing in global DB. status? [${status}] deviceId? [${deviceId}]")
        deviceId?: kotlin.run {
            sosI("Utils, deviceId is null")
            return
        }
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences("kids_mode_lock_screen_emergency_access", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putInt(deviceId, if (status) 1 else 0)
        editor.apply()
    }

    /**
     * Plain holder of a name and a number, both starting empty.
     */
    class SosContactForWatch3 {
        var name: String = ""
        var number: String = ""
    }
}
