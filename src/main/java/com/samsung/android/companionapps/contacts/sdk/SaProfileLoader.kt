/*
 * Builds the device owner's profile as a list of contacts-style data rows. It reads a single-row
 * profile provider for name, company, photo and birthday, and a multi-row provider for phone
 * numbers, emails and other items. It then appends emergency-info and profile-card rows from the
 * system profile's data table. getProfileData runs getSingleData and getMultipleData and passes
 * both results to createDataTableEntries, which turns each source into DataTableEntry rows by
 * mimetype and maps provider type strings to numeric type codes. getProfileRepresentData reads
 * only the name columns and returns a ProfileData with a composed display name and a fixed id.
 */
package com.samsung.android.companionapps.contacts.sdk

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import androidx.browser.trusted.c
import com.samsung.android.companionapps.contacts.sdk.datamodel.DataTableEntry
import com.samsung.android.companionapps.contacts.sdk.datamodel.ProfileData
import com.samsung.android.companionapps.contacts.sdk.datamodel.SaProfileDataItem
import com.samsung.android.companionapps.contacts.sdk.datamodel.SaProfileDataName
import com.samsung.android.companionapps.contacts.sdk.datamodel.SaProfileMultipleData
import com.samsung.android.companionapps.contacts.sdk.datamodel.SaProfileSingleData
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import java.util.stream.Collectors

class SaProfileLoader : BaseProfileLoader {
    /**
     * Every query in this class goes through this one context's content resolver; no other state
     * is kept between calls.
     */
    private val context: Context = ApplicationUtil.getAppContext()

    override fun getProfileData(): List<DataTableEntry> {
        // Either read may return null; if both are null, createDataTableEntries returns an empty
        // list without querying the contacts database.
        return createDataTableEntries(getSingleData(), getMultipleData())
    }

    override fun getProfileRepresentData(): ProfileData? {
        SaContactB2LogUtil.i(TAG, "getProfileRepresentData")
        // Unlike getSingleData, this path has no try/catch, so a provider exception reaches the
        // caller instead of becoming null.
        val saProfileName = getProfileName()
        if (saProfileName == null) {
            SaContactB2LogUtil.w(TAG, "profile name is null")
            // Reached when the provider gives no cursor or no rows.
            return null
        }
        val profileData = ProfileData()
        profileData.displayName = getDisplayNameAlt(saProfileName)
        // Every result carries the same constant from contactId, whatever the provider returned.
        profileData.displayNameId = contactId
        profileData.samsungProfile = true
        return profileData
    }

    private fun createCompanyDataTableEntry(saSingleData: SaProfileSingleData): DataTableEntry? {
        // A company is required for the organization row. Title and department alone produce no
        // row, and when a company exists they are copied even if null.
        if (!saSingleData.company.isNullOrEmpty()) {
            val dataTableEntry = DataTableEntry()
            dataTableEntry.mimeType = "vnd.android.cursor.item/organization"
            dataTableEntry.data1 = saSingleData.company
            dataTableEntry.data4 = saSingleData.profileTitle
            dataTableEntry.data5 = saSingleData.department
            return dataTableEntry
        }
        return null
    }

    private fun createDataTableEntries(
        saSingleData: SaProfileSingleData?,
        saMultipleData: SaProfileMultipleData?
    ): ArrayList<DataTableEntry> {
        SaContactB2LogUtil.i(TAG, "createDataTableEntries")
        val arrayList = ArrayList<DataTableEntry>()
        if (saSingleData != null) {
            // The name row is added whenever single data exists, even if every name part is null.
            // So a successful single read always makes the list non-empty.
            arrayList.add(createNameDataTableEntry(saSingleData))
            createCompanyDataTableEntry(saSingleData)?.let {
                arrayList.add(it)
            }
            createEventDataTableEntry(saSingleData)?.let {
                arrayList.add(it)
            }
            createPhotoDataTableEntry(saSingleData)?.let {
                arrayList.add(it)
            }
        }
        // Only the phone and email lists become rows here; web and messenger items sorted by
        // createMultipleData are not read in this method.
        if (saMultipleData != null) {
            val numberList: List<DataTableEntry> = createNumberDataTableEntries(saMultipleData)
            if (numberList.isNotEmpty()) {
                arrayList.addAll(numberList)
            }
            val emailList: List<DataTableEntry> = createEmailDataTableEntries(saMultipleData)
            if (emailList.isNotEmpty()) {
                arrayList.addAll(emailList)
            }
        }
        // Contacts-database rows are appended after all provider rows, and only if at least one
        // provider row was produced. For example, with both reads null nothing is queried and an
        // empty list is returned.
        if (arrayList.isNotEmpty()) {
            arrayList.addAll(getDataFromContactsDb())
        }
        return arrayList
    }

    private fun createEmailDataTableEntries(saMultipleData: SaProfileMultipleData): ArrayList<DataTableEntry> {
        // Maps each email item through toEmailDataRow in list order, which is the provider's sort
        // by value from getMultipleData.
        return saMultipleData.emailAddressList.stream().map { saProfileDataItem: SaProfileDataItem ->
            toEmailDataRow(this, saProfileDataItem)
        }.collect(Collectors.toList()) as ArrayList<DataTableEntry>
    }

    private fun createEventDataTableEntry(saSingleData: SaProfileSingleData): DataTableEntry? {
        return saSingleData.event?.let { saProfileDataItem ->
            DataTableEntry().let { dataTableEntry ->
                dataTableEntry.mimeType = "vnd.android.cursor.item/contact_event"
                dataTableEntry.data1 = saProfileDataItem.value
                // The event type column is always "3" here, whatever the item's type. The item's
                // own type string goes to data15 as UTF-8 bytes instead; for example, a type of
                // "2" becomes a one-byte array holding the character '2'.
                dataTableEntry.data2 = "3"
                dataTableEntry.data15 = saProfileDataItem.type.toByteArray()
                dataTableEntry
            }
        }
    }

    /**
     * Walks every remaining cursor row and files each item into a list by its category column. A
     * row whose category is not 0 to 3 is read but then dropped.
     */
    private fun createMultipleData(cursor: Cursor): SaProfileMultipleData {
        SaContactB2LogUtil.i(TAG, "createMultipleData")
        val saProfileMultipleData = SaProfileMultipleData()
        while (cursor.moveToNext()) {
            val saProfileDataItem = SaProfileDataItem()
            // A missing column makes getColumnIndexOrThrow throw, and getMultipleData catches that
            // and returns null for the whole read.
            val category = cursor.getInt(cursor.getColumnIndexOrThrow("category"))
            saProfileDataItem.category = category
            saProfileDataItem.value = cursor.getString(cursor.getColumnIndexOrThrow("value"))
            // Category 3 rows skip the type and label columns, so those fields keep whatever
            // SaProfileDataItem sets by default.
            if (category != 3) {
                saProfileDataItem.type = cursor.getString(cursor.getColumnIndexOrThrow("type"))
                saProfileDataItem.label = cursor.getString(cursor.getColumnIndexOrThrow("label"))
            }
            saProfileDataItem.key = cursor.getString(cursor.getColumnIndexOrThrow("key"))
            when (saProfileDataItem.category) {
                1 -> saProfileMultipleData.phoneNumberList.add(saProfileDataItem)
                2 -> saProfileMultipleData.emailAddressList.add(saProfileDataItem)
                3 -> saProfileMultipleData.webAddressList.add(saProfileDataItem)
                0 -> saProfileMultipleData.messengerList.add(saProfileDataItem)
            }
        }
        return saProfileMultipleData
    }

    /**
     * Always returns a row. When name is null every name column is null, and data1 is never set
     * here.
     */
    private fun createNameDataTableEntry(saSingleData: SaProfileSingleData): DataTableEntry {
        val saProfileDataName = saSingleData.name
        val dataTableEntry = DataTableEntry()
        dataTableEntry.mimeType = "vnd.android.cursor.item/name"

        // Column positions follow the Android StructuredName layout, where data2 is the given name
        // and data3 the family name.
        dataTableEntry.data2 = saProfileDataName?.givenName
        dataTableEntry.data3 = saProfileDataName?.familyName
        dataTableEntry.data4 = saProfileDataName?.prefix
        dataTableEntry.data5 = saProfileDataName?.middleName
        dataTableEntry.data6 = saProfileDataName?.suffix
        dataTableEntry.data7 = saProfileDataName?.phoneticGivenName
        dataTableEntry.data8 = saProfileDataName?.phoneticMiddleName
        dataTableEntry.data9 = saProfileDataName?.phoneticFamilyName
        return dataTableEntry
    }

    private fun createNumberDataTableEntries(saMultipleData: SaProfileMultipleData): ArrayList<DataTableEntry> {
        // Maps each phone item through toPhoneNumberDataRow, keeping the provider's order by
        // value.
        return saMultipleData.phoneNumberList.stream().map { saProfileDataItem: SaProfileDataItem ->
            toPhoneNumberDataRow(this, saProfileDataItem)
        }.collect(Collectors.toList()) as ArrayList<DataTableEntry>
    }

    private fun createPhotoDataTableEntry(saSingleData: SaProfileSingleData): DataTableEntry? {
        // A photo row is made only when the blob is non-null, and the bytes go into data15
        // unchanged.
        return saSingleData.photoBlob?.let { photoBlob ->
            DataTableEntry().let { dataTableEntry ->
                dataTableEntry.mimeType = "vnd.android.cursor.item/photo"
                dataTableEntry.data15 = photoBlob
                dataTableEntry
            }
        }
    }

    /**
     * Reads the cursor's current row, so the caller must position it first; getSingleData does
     * this with moveToFirst. Every column read here must be in the caller's projection, or
     * getColumnIndexOrThrow throws.
     */
    private fun createProfileSingleData(cursor: Cursor): SaProfileSingleData {
        val singleData = SaProfileSingleData()
        singleData.name = createSaProfileName(cursor)
        singleData.company = cursor.getString(cursor.getColumnIndexOrThrow("profile_company"))
        singleData.department = cursor.getString(cursor.getColumnIndexOrThrow("profile_department"))
        singleData.profileTitle = cursor.getString(cursor.getColumnIndexOrThrow("profile_title"))
        singleData.statusMessage =
            cursor.getString(
                cursor.getColumnIndexOrThrow("profile_status_message")
            )
        singleData.photoBlob =
            cursor.getBlob(
                cursor.getColumnIndexOrThrow("contact_photo_blob")
            )
        // event is null here when the birthday value column is null. So
        // createEventDataTableEntry yields an entry only when a birthday value is present.
        val birthdayValue: String? = cursor.getString(
            cursor.getColumnIndexOrThrow("birthday_profile_value")
        )
        // The type column is read only when a value exists, and its int becomes a string, for
        // example 1 becomes "1". Label is empty and key is null.
        singleData.event = birthdayValue?.let { value ->
            SaProfileDataItem(
                value = value,
                type = cursor.getInt(cursor.getColumnIndexOrThrow("birthday_profile_type")).toString(),
                label = "",
                key = null,
                category = 0
            )
        }
        return singleData
    }

    /**
     * Shared by createProfileSingleData and getProfileName. Both projections include these eight
     * columns; account_nickname is also queried but not read here.
     */
    private fun createSaProfileName(cursor: Cursor): SaProfileDataName {
        val saProfileDataName = SaProfileDataName()
        saProfileDataName.prefix =
            cursor.getString(cursor.getColumnIndexOrThrow("profile_prefix_name"))
        saProfileDataName.givenName =
            cursor.getString(cursor.getColumnIndexOrThrow("profile_given_name"))
        saProfileDataName.middleName =
            cursor.getString(
                cursor.getColumnIndexOrThrow("profile_middle_name")
            )
        saProfileDataName.familyName =
            cursor.getString(cursor.getColumnIndexOrThrow("profile_family_name"))
        saProfileDataName.suffix =
            cursor.getString(cursor.getColumnIndexOrThrow("profile_suffix_name"))
        saProfileDataName.phoneticGivenName =
            cursor.getString(cursor.getColumnIndexOrThrow("profile_phonetic_given_name"))
        saProfileDataName.phoneticMiddleName =
            cursor.getString(cursor.getColumnIndexOrThrow("profile_phonetic_middle_name"))
        saProfileDataName.phoneticFamilyName =
            cursor.getString(cursor.getColumnIndexOrThrow("profile_phonetic_family_name"))
        return saProfileDataName
    }

    /**
     * Reads the profile's own rows from the system Contacts profile data table, limited to the two
     * mimetypes in selectionArgs. Each "?" in the selection takes one argument, in order.
     */
    private fun getDataFromContactsDb(): ArrayList<DataTableEntry> {
        SaContactB2LogUtil.i(TAG, "getDataFromContactsDb")
        val projection = arrayOf(
            "mimetype",
            "contact_id",
            "raw_contact_id",
            "starred",
            "is_primary",
            "is_super_primary",
            "data1",
            "data2",
            "data3",
            "data4",
            "data5",
            "data6",
            "data7",
            "data8",
            "data9",
            "data10",
            "data11",
            "data15",
            "photo_id",
            "name_raw_contact_id"
        )
        // The result is the profile CONTENT_URI with a "data" path segment appended, which
        // addresses the profile's data rows.
        val uri =
            Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI, "data")
        val selectionArgs = arrayOf(MIME_TYPE_EMERGENCY_INFO, MIME_TYPE_PROFILE_CARD)
        val arrayList = ArrayList<DataTableEntry>()
        // A null cursor and a cursor with no rows both give an empty list. use closes the cursor
        // on every exit, including the early return.
        context.contentResolver.query(
            uri,
            projection,
            "mimetype = ? OR mimetype = ?",
            selectionArgs,
            null
        )?.use { cursor ->
            if (cursor.count == 0) {
                return arrayList
            }
            while (cursor.moveToNext()) {
                val dataTableEntry = DataTableEntry()
                dataTableEntry.mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mimetype"))
                dataTableEntry.rawContactId =
                    cursor.getString(cursor.getColumnIndexOrThrow("raw_contact_id"))
                dataTableEntry.starred =
                    cursor.getInt(cursor.getColumnIndexOrThrow("starred")).toString()
                        .toIntOrNull() ?: 0
                dataTableEntry.isPrimary =
                    cursor.getInt(cursor.getColumnIndexOrThrow("is_primary")).toString()
                        .toIntOrNull() ?: 0
                dataTableEntry.isSuperPrimary =
                    cursor.getInt(cursor.getColumnIndexOrThrow("is_super_primary")).toString()
                        .toIntOrNull() ?: 0
                dataTableEntry.data1 = cursor.getString(cursor.getColumnIndexOrThrow("data1"))
                dataTableEntry.data2 = cursor.getString(cursor.getColumnIndexOrThrow("data2"))
                dataTableEntry.data3 = cursor.getString(cursor.getColumnIndexOrThrow("data3"))
                dataTableEntry.data4 = cursor.getString(cursor.getColumnIndexOrThrow("data4"))
                dataTableEntry.data5 = cursor.getString(cursor.getColumnIndexOrThrow("data5"))
                dataTableEntry.data6 = cursor.getString(cursor.getColumnIndexOrThrow("data6"))
                dataTableEntry.data7 = cursor.getString(cursor.getColumnIndexOrThrow("data7"))
                dataTableEntry.data8 = cursor.getString(cursor.getColumnIndexOrThrow("data8"))
                dataTableEntry.data9 = cursor.getString(cursor.getColumnIndexOrThrow("data9"))
                dataTableEntry.data10 = cursor.getString(cursor.getColumnIndexOrThrow("data10"))
                dataTableEntry.data11 = cursor.getString(cursor.getColumnIndexOrThrow("data11"))
                // data15 is read as a blob, while data1 to data11 are read as strings.
                dataTableEntry.data15 = cursor.getBlob(cursor.getColumnIndexOrThrow("data15"))
                dataTableEntry.photoId =
                    cursor.getInt(cursor.getColumnIndexOrThrow("photo_id")).toString().toIntOrNull()
                        ?: 0
                dataTableEntry.contactId =
                    cursor.getString(cursor.getColumnIndexOrThrow("contact_id"))
                dataTableEntry.displayRawContactId =
                    cursor.getString(cursor.getColumnIndexOrThrow("name_raw_contact_id"))
                arrayList.add(dataTableEntry)
            }
        }
        return arrayList
    }

    /**
     * Recomputed on each access but always the same string. Its only use shown is as displayNameId
     * in getProfileRepresentData.
     */
    private val contactId: String
        get() = "9223372034707292161"

    /**
     * Takes the non-empty name parts in the order prefix, family, given, middle, suffix, skipping
     * null and empty ones. The prefix goes through c.f, and each later part goes through c.B
     * together with the running string. If every part is empty, the result is the empty string.
     */
    private fun getDisplayNameAlt(saProfileDataName: SaProfileDataName): String {
        var str = ""
        if (!saProfileDataName.prefix.isNullOrEmpty()) {
            str = c.f(str, saProfileDataName.prefix)
        }
        if (!saProfileDataName.familyName.isNullOrEmpty()) {
            str = c.B(str, saProfileDataName.familyName)
        }
        if (!saProfileDataName.givenName.isNullOrEmpty()) {
            str = c.B(str, saProfileDataName.givenName)
        }
        if (!saProfileDataName.middleName.isNullOrEmpty()) {
            str = c.B(str, saProfileDataName.middleName)
        }
        return if (!saProfileDataName.suffix.isNullOrEmpty()) c.B(
            str,
            saProfileDataName.suffix
        ) else str
    }

    /**
     * Maps an email type string to a code: "home" gives "1", "work" gives "2", "other" gives "3",
     * and anything else gives "0". The hashCode comparisons only gate the string checks, so a hash
     * match without an equal string still falls through to "0".
     */
    private fun getEmailType(saEmailType: String): String {
        val hashCode = saEmailType.hashCode()
        if (hashCode != 3208415) {
            if (hashCode != 3655441) {
                if (hashCode == 106069776 && saEmailType == "other") {
                    return "3"
                }
            } else if (saEmailType == "work") {
                return "2"
            }
        } else if (saEmailType == "home") {
            return "1"
        }
        return "0"
    }

    /**
     * Returns null when the cursor is null or empty, or when the query or row conversion throws;
     * the exception is only logged. Rows are sorted by the value column.
     */
    private fun getMultipleData(): SaProfileMultipleData? {
        SaContactB2LogUtil.i(TAG, "getMultipleData")
        try {
            context.contentResolver.query(
                SaProfileDataColumn.Multiple.CONTENT_URI,
                null,
                null,
                null,
                "value"
            )?.use { cursor ->
                if (cursor.count > 0) {
                    // Returning from inside use closes the cursor before the result leaves this
                    // method.
                    return createMultipleData(cursor)
                }
            }
        } catch (e: Exception) {
            SaContactB2LogUtil.i(TAG, "getMultipleData Exception : $e")
        }
        SaContactB2LogUtil.i(TAG, "no multiple data")
        return null
    }

    /**
     * Matching is exact and case-sensitive. For example, "homeFax" gives "5", "mobile" gives "2",
     * and "Mobile" gives "0".
     */
    private fun getPhoneNumberType(saPhoneNumberType: String): String {
        return when (saPhoneNumberType) {
            "callback" -> "8"
            "home" -> "1"
            "homeFax" -> "5"
            "mobile" -> "2"
            "other" -> "7"
            "pager" -> "6"
            "work" -> "3"
            "workFax" -> "4"
            else -> "0"
        }
    }

    /**
     * Only the first row is read. The method returns null when the provider gives no cursor or no
     * rows.
     */
    private fun getProfileName(): SaProfileDataName? {
        val projection = arrayOf(
            "profile_prefix_name",
            "profile_given_name",
            "profile_middle_name",
            "profile_family_name",
            "profile_suffix_name",
            "profile_phonetic_given_name",
            "profile_phonetic_middle_name",
            "profile_phonetic_family_name",
            "account_nickname"
        )
        context.contentResolver.query(
            SaProfileDataColumn.Single.CONTENT_URI, projection, null, null, null
        )?.use { cursor ->
            return if (cursor.moveToFirst()) createSaProfileName(cursor) else null
        }
        return null
    }

    /**
     * Only the first row is used; more rows are ignored.
     */
    private fun getSingleData(): SaProfileSingleData? {
        SaContactB2LogUtil.i(TAG, "getSingleData")
        val projection = arrayOf(
            "profile_prefix_name",
            "profile_given_name",
            "profile_middle_name",
            "profile_family_name",
            "profile_suffix_name",
            "profile_phonetic_given_name",
            "profile_phonetic_middle_name",
            "profile_phonetic_family_name",
            "account_nickname",
            "contact_photo_blob",
            "contact_photo_mime",
            "profile_company",
            "profile_department",
            "profile_title",
            "profile_status_message",
            "birthday_profile_type",
            "birthday_profile_value"
        )
        // The catch also covers column lookups in createProfileSingleData, so a missing column
        // yields null rather than a partial object.
        try {
            context.contentResolver.query(
                SaProfileDataColumn.Single.CONTENT_URI, projection, null, null, null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    return createProfileSingleData(cursor)
                }
            }
        } catch (e: Exception) {
            SaContactB2LogUtil.i(TAG, "getSingleData Exception : $e")
        }
        SaContactB2LogUtil.i(TAG, "no single data")
        return null
    }

    companion object {
        private const val TAG = "SaProfileLoader"

        /** Each email item becomes one email_v2 row (ProfileLoaderMapper 0). */
        @JvmStatic
        fun toEmailDataRow(loader: SaProfileLoader, saProfileDataItem: SaProfileDataItem): DataTableEntry =
            DataTableEntry().let { dataTableEntry ->
                dataTableEntry.mimeType = "vnd.android.cursor.item/email_v2"
                dataTableEntry.data1 = saProfileDataItem.value
                dataTableEntry.data2 = loader.getEmailType(saProfileDataItem.type)
                // The free-form label is kept only when the type maps to "0". For example, type
                // "personal" gives data2 "0" with data3 set to the label, while "home" leaves
                // data3 unset.
                if ("0" == dataTableEntry.data2) {
                    dataTableEntry.data3 = saProfileDataItem.label
                }
                dataTableEntry
            }

        /** Each phone item becomes one phone_v2 row (ProfileLoaderMapper's other kinds). */
        @JvmStatic
        fun toPhoneNumberDataRow(loader: SaProfileLoader, saProfileDataItem: SaProfileDataItem): DataTableEntry =
            DataTableEntry().let { dataTableEntry ->
                dataTableEntry.mimeType = "vnd.android.cursor.item/phone_v2"
                dataTableEntry.data1 = saProfileDataItem.value
                dataTableEntry.data2 = loader.getPhoneNumberType(saProfileDataItem.type)
                // Same rule as for email: an unmatched type such as "custom" gives data2 "0" and
                // copies the label into data3.
                if ("0" == dataTableEntry.data2) {
                    dataTableEntry.data3 = saProfileDataItem.label
                }
                // data4 gets the same raw value as data1; no normalization is done here.
                dataTableEntry.data4 = saProfileDataItem.value
                dataTableEntry
            }
        private const val EMAIL_TYPE_HOME = "home"
        private const val EMAIL_TYPE_OTHER = "other"
        private const val EMAIL_TYPE_WORK = "work"
        /**
         * These are the two mimetypes that getDataFromContactsDb selects from the profile data
         * table.
         */
        private const val MIME_TYPE_EMERGENCY_INFO = "vnd.sec.cursor.item/emergency_info"
        private const val MIME_TYPE_PROFILE_CARD = "vnd.sec.cursor.item/profile_card"
        private const val PHONE_TYPE_CALLBACK = "callback"
        private const val PHONE_TYPE_HOME = "home"
        private const val PHONE_TYPE_HOME_FAX = "homeFax"
        private const val PHONE_TYPE_MOBILE = "mobile"
        private const val PHONE_TYPE_OTHER = "other"
        private const val PHONE_TYPE_PAGER = "pager"
        private const val PHONE_TYPE_WORK = "work"
        private const val PHONE_TYPE_WORK_FAX = "workFax"
    }
}
