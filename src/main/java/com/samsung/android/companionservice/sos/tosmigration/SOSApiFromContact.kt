/*
 * Reads and writes phone contacts through the Android contacts provider for SOS contact migration:
 * it inserts a contact, adds a contact to the group titled "ICE", lists that group's members, and
 * checks whether a contact is already present. Listing takes two steps: getEmergencyContactIds
 * fetches the group's contact ids, then getEmergencyNumbers fetches one name and number per id.
 * The lookup by name and number falls back to a number-only search when the first query fails. The
 * public methods catch exceptions, log them and return false, an empty list or null instead of
 * throwing.
 */
package com.samsung.android.companionservice.sos.tosmigration

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import androidx.core.net.toUri
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.companionservice.sos.logutil.sosE
import com.samsung.android.companionservice.sos.logutil.sosI
import kotlin.sequences.generateSequence
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@ExcludeJacocoCoverageGenerated
class SOSApiFromContact(private val context: Context) {

    private val tag = "SOSApiFromContact"

    fun addContactInContactAppDb(mContact: SOSContact): Boolean {
        try {
            // Three inserts are applied as one batch. The first creates a raw contact with no
            // account. The phone row and the name row take their RAW_CONTACT_ID from that first
            // result through back reference 0, so the raw contact insert must stay first.
            val ops = ArrayList<ContentProviderOperation>()
            ops.add(
                ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.AGGREGATION_MODE, ContactsContract.RawContacts.AGGREGATION_MODE_SUSPENDED)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                    .build()
            )

            ops.add(
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                    )
                    .withValue(
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        mContact.number
                    )
                    .withValue(
                        ContactsContract.CommonDataKinds.Phone.TYPE,
                        ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
                    )
                    .build()
            )

            ops.add(
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                    )
                    .withValue(
                        ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                        mContact.name
                    )
                    .build()
            )

            val results = context.contentResolver.applyBatch(
                ContactsContract.AUTHORITY,
                ops
            )
            // Success is judged only by the first result, the raw contact insert, having a URI.
            // The two data rows are not checked.
            return results.isNotEmpty() && results[0].uri != null
        } catch (e: Exception) {
            sosE(tag + " addContactInContactAppDb: problem occurs $e")
            e.printStackTrace()
        }
        // Reached only after an exception has been logged.
        return false
    }

    // Adds the contact to the ICE (emergency) group.
    fun addContactInEmergencyList(contactId: String) {
        // The row is inserted through a fixed group_membership URI with raw column names, naming
        // the group by title "ICE" under a fixed aggregate account type and name. The method
        // returns nothing, so callers get no signal of success, and any failure is only logged.
        try {
            val uri = "content://com.android.contacts/data/group_membership".toUri()
            val contentResolver = context.contentResolver
            val values = ContentValues()
            val data1 = (-1).toString()
            values.put("data1", data1)
            values.put("title", "ICE")
            values.put("contact_id", contactId)
            values.put(
                "account_type",
                "vnd.sec.contact.agg.account_type"
            )
            values.put("account_name", "vnd.sec.contact.agg.account_name")
            values.put(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE
            )
            contentResolver.insert(uri, values)
        } catch (e: Exception) {
            sosE(tag + " addContactInEmergencyList: problem occurs $e")
            e.printStackTrace()
        }
    }

    /**
     * Returns the _ID of each contact in the "ICE" group, queried with emergency=true, in cursor
     * order. A null cursor gives an empty list. Exceptions from the query or from
     * getColumnIndexOrThrow are passed to the caller, and use closes the cursor in every case.
     */
    private fun getEmergencyContactIds(): List<Long> {
        val title = "ICE"
        val mContactEmergencyListUri =
            "content://com.android.contacts/groups/title/$title/contacts?emergency=true".toUri()
        val projection = arrayOf(
            ContactsContract.Data._ID
        )
        context.contentResolver.query(
            mContactEmergencyListUri,
            projection,
            null,
            null,
            null
        )?.use { cursor ->
            val contactDataIdIndex =
                cursor.getColumnIndexOrThrow(ContactsContract.Data._ID)
            // generateSequence calls the lambda until it returns null. Each step moves the cursor
            // one row and stops after the last row. toList runs while the cursor is still open
            // inside use.
            return generateSequence {
                if (cursor.moveToNext()) cursor else null
            }.map { it.getLong(contactDataIdIndex) }.toList()
        }
        return emptyList()
    }

    fun getEmergencyContactListFromPhone(): List<SOSContact> {
        return try {
            val contactIds = getEmergencyContactIds()
            // Each id is passed on its own, so it can be stored on the SOSContact built from its
            // row. An id with no phone row contributes nothing. For ids [5, 9] where only 5 has a
            // phone row, the result is one contact with contactDataId "5".
            contactIds.flatMap { contactId ->
                getEmergencyNumbers(listOf(contactId)).map { contact ->
                    SOSContact().apply {
                        // A null name or number becomes an empty string.
                        name = contact.first.orEmpty()
                        number = contact.second.orEmpty()
                        contactDataId = contactId.toString()
                    }
                }
            }
        } catch (e: Exception) {
            sosE(tag + " getEmergencyContactListFromPhone: problem occurs $e")
            e.printStackTrace()
            // Any failure discards the partly built results and returns an empty list.
            emptyList()
        }
    }

    fun isContactAlreadyExistInTheMigrationList(mContact: SOSContact): Boolean {
        try {
            val contactIds = getEmergencyContactIds()
            val emergencyNumbers = getEmergencyNumbers(contactIds)
            // Matches on the number alone, by exact string equality, across all ICE members; the
            // name is ignored. "010-1234" and "0101234" do not match.
            return emergencyNumbers.any { it.second == mContact.number }
        } catch (e: Exception) {
            sosE(tag + " isContactAlreadyExistInTheMigrationList: problem occurs $e")
            e.printStackTrace()
        }
        // A failure returns false, which looks the same as "not in the list".
        return false
    }

    // Checks whether the contact is missing from the contacts app database.
    fun isContactNotExistInContactAppDB(mContact: SOSContact): Boolean {
        try {
            var retVal = false
            sosI(tag + " isContactNotExistInContactAppDB: Call")
            val contactAppDataId = getContactsIdOf(mContact)
            // True only when getContactsIdOf returns null, whether because no match was found or
            // because both of its lookups failed.
            retVal = contactAppDataId == null
            sosI(tag + " isContactNotExistInContactAppDB: ret? [$retVal]")
            return retVal
        } catch (e: Exception) {
            sosE(tag + " isContactNotExistInContactAppDB: problem occurs $e")
            e.printStackTrace()
        }
        // On an exception this returns false, the same answer as for a contact that exists.
        return false
    }

    /**
     * Searches data rows whose display name and phone number both equal the contact's, and reads
     * CONTACT_ID from the first row. When no row matches, moveToFirst leaves the cursor before the
     * first row, getString throws, and the catch block runs the number-only lookup. A null cursor
     * returns null without that fallback.
     */
    fun getContactsIdOf(mContact: SOSContact): String? {
        val selection = "${ContactsContract.Data.DISPLAY_NAME} = ? AND ${ContactsContract.CommonDataKinds.Phone.NUMBER} = ?"
        val selectionArgs = arrayOf( mContact.name, mContact.number)
        val projection = arrayOf( ContactsContract.CommonDataKinds.Phone.CONTACT_ID)

        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null
            )
            var contactId: String? = null
            if (cursor != null)
            {
                cursor.moveToFirst()
                val idIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
                contactId = cursor.getString(idIndex)
            }
            cursor?.close()
            return contactId
        }catch (e: Exception){
            cursor?.close()
            sosE(tag + " getContactsIdOf: problem occurs $e")
            e.printStackTrace()
            // The cursor is already closed here. The looser number-only lookup decides the result,
            // which may be null.
            return getContactsIdOfChinaPhone(mContact)
        }
    }


    // Fallback lookup by number only, accepting a display name that contains the given name
    private fun getContactsIdOfChinaPhone(mContact: SOSContact): String? {
        // Returns the contact_id of the first row whose data1 equals the number and whose
        // display_name contains the given name. For example, "Kim" matches "Kim Min". The
        // selection has no MIME type filter, so any kind of data row with that data1 value can
        // match.
        var cursor: Cursor? = null
        try {
            val projection =
                arrayOf("contact_id", "display_name")
            val selection = "data1 = ?"
            val selectionArgs = arrayOf<String?>(mContact.number)
            cursor = context.contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null
            )
            var contactId: String? = null
            while (cursor != null && cursor.moveToNext()) {
                val contactName =
                    cursor.getString(cursor.getColumnIndex("display_name"))
                sosI(tag + " getContactsIdOfChinaPhone: Name From contact app: " + contactName)
                val nameContainsTheInputName =
                    contactName.contains(mContact.name)
                if (nameContainsTheInputName) {
                    contactId =
                        cursor.getString(cursor.getColumnIndex("contact_id"))
                    sosI(tag + " getContactsIdOfChinaPhone: contact id: " + contactId)
                    break
                }
            }
            cursor?.close()
            return contactId
        } catch (e: Exception) {
            cursor?.close()
            sosE(tag + " getContactsIdOfChinaPhone: getContactsIdOf: problem occurs $e")
            e.printStackTrace()
            // Any failure, including a null display_name reaching contains, gives null, which
            // callers treat as "not found".
            return null
        }

    }
    /**
     * True when the ICE group has at least one member. Only ids are queried, so members without a
     * phone number still count. Errors give false.
     */
    fun isEmergencyContactExistForTos(): Boolean {
        return try {
            val emergencyContactIds = getEmergencyContactIds()
            emergencyContactIds.isNotEmpty()
        } catch (e: Exception) {
            sosE("$tag isEmergencyContactExistForTos: problem occurs $e")
            e.printStackTrace()
            false
        }
    }

    /**
     * Runs one query per id against the phones URI with limit=1, sorted by IS_SUPER_PRIMARY
     * descending so that a default number, if set, comes first. Only that first row is kept, as a
     * (display name, number) pair. Ids with no row add nothing, so the output can be shorter than
     * the input and its positions do not line up with the ids. Exceptions are passed to the
     * caller.
     */
    private fun getEmergencyNumbers(contactIds: List<Long>): List<Pair<String?, String?>> {
        val emergencyNumbers = mutableListOf<Pair<String?, String?>>()
        for (contactId in contactIds) { //for each emergency contact(name and number)
            val mEmergencyContactsListUri = "content://com.android.contacts/data/phones?limit=1".toUri()
            val projection =
                arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER)
            val selection = "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?"
            val selectionArgs = arrayOf(contactId.toString())
            val sortOrder = "${ContactsContract.CommonDataKinds.Phone.IS_SUPER_PRIMARY} DESC"
            context.contentResolver.query(
                mEmergencyContactsListUri,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )?.use { cursor ->
                if (cursor.moveToNext()) {
                    val primaryNameColumnIndex = cursor.getColumnIndexOrThrow(
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                    )
                    val primaryNumberColumnIndex = cursor.getColumnIndexOrThrow(
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                    )
                    val primaryName = cursor.getString(primaryNameColumnIndex)
                    val primaryNumber = cursor.getString(primaryNumberColumnIndex)
                    emergencyNumbers.add(Pair(primaryName, primaryNumber))
                }
            }
        }
        return emergencyNumbers
    }
}
