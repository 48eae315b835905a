/*
 * Reads the device owner's profile from the Android contacts provider, as the BaseProfileLoader
 * that ProfileSyncManager falls back to when it does not choose SaProfileLoader. getProfileData
 * turns every row of the profile's data directory into a DataTableEntry. getProfileRepresentData
 * reads the single profile contact row into a ProfileData with its display name, name raw contact
 * id and photo file id. Each method opens its own cursor through the application context and
 * closes it with use, so the two share no state and can be called in any order.
 */
package com.samsung.android.companionapps.contacts.sdk

import android.net.Uri
import android.provider.ContactsContract
import com.samsung.android.companionapps.contacts.sdk.datamodel.DataTableEntry
import com.samsung.android.companionapps.contacts.sdk.datamodel.ProfileData
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil

/**
 * Holds no state besides the application context, so one instance can serve repeated loads;
 * ProfileSyncManager keeps a single instance and uses it whenever the checks in
 * getProfileDataLoader fail.
 */
class ContactsProfileLoader : BaseProfileLoader {
    private val context = ApplicationUtil.getAppContext()
    override fun getProfileData(): List<DataTableEntry> {
        SaContactB2LogUtil.i(TAG, "getProfileData")

        // Profile.CONTENT_URI plus the data directory returns the data rows of every kind (phone,
        // email, name, photo and so on) that belong to the profile contact, rather than its one
        // summary row.
        val rawContactsUri = Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI, ContactsContract.Contacts.Data.CONTENT_DIRECTORY)
        // The trailing index comments only mark positions; values are read below by column name
        // through getColumnIndexOrThrow, so reordering this array changes no field, but dropping a
        // column that is read makes that lookup throw IllegalArgumentException.
        val projection = arrayOf(
                ContactsContract.Contacts.Entity.MIMETYPE, // 0
                ContactsContract.Data.CONTACT_ID, // 1
                ContactsContract.Contacts.Entity.RAW_CONTACT_ID, // 2
                ContactsContract.Contacts.STARRED, // 3
                ContactsContract.Data.IS_PRIMARY, // 4
                ContactsContract.Data.IS_SUPER_PRIMARY, // 5
                ContactsContract.Contacts.Entity.DATA1, // 6
                ContactsContract.Contacts.Entity.DATA2, // 7
                ContactsContract.Contacts.Entity.DATA3, // 8
                ContactsContract.Contacts.Entity.DATA4, // 9
                ContactsContract.Contacts.Entity.DATA5, // 10
                ContactsContract.Contacts.Entity.DATA6, // 11
                ContactsContract.Contacts.Entity.DATA7, // 12
                ContactsContract.Contacts.Entity.DATA8, // 13
                ContactsContract.Contacts.Entity.DATA9, // 14
                ContactsContract.Contacts.Entity.DATA10, // 15
                ContactsContract.Contacts.Entity.DATA11, // 16
                ContactsContract.Contacts.Entity.DATA15, // 17
                ContactsContract.Contacts.PHOTO_ID, // 18
                ContactsContract.Contacts.Entity.NAME_RAW_CONTACT_ID
        )

        val dataEntryList = ArrayList<DataTableEntry>()
        // Rows are sorted by lookup key in descending order; if query returns null the list stays
        // empty, and use closes the cursor even when a getter throws.
        context.contentResolver.query(rawContactsUri, projection, null, null, "lookup DESC").use { c ->
            if (c != null) {
                SaContactB2LogUtil.i(TAG, "data size: " + c.count)
                while (c.moveToNext()) {
                    // One entry is built per row whatever its MIME type, so the meaning of
                    // data1..data15 is left to the consumer; DATA15 is read as a blob because it
                    // can hold binary data such as a photo thumbnail.
                    val data = DataTableEntry().apply {
                        mimeType = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.Entity.MIMETYPE))
                        rawContactId = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.Entity.RAW_CONTACT_ID))
                        starred = c.getInt(c.getColumnIndexOrThrow(ContactsContract.Contacts.STARRED))
                        isPrimary = c.getInt(c.getColumnIndexOrThrow(ContactsContract.Data.IS_PRIMARY))
                        isSuperPrimary = c.getInt(c.getColumnIndexOrThrow(ContactsContract.Data.IS_SUPER_PRIMARY))
                        data1 = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.Entity.DATA1))
                        data2 = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.Entity.DATA2))
                        data3 = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.Entity.DATA3))
                        data4 = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.Entity.DATA4))
                        data5 = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.Entity.DATA5))
                        data6 = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.Entity.DATA6))
                        data7 = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.Entity.DATA7))
                        data8 = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.Entity.DATA8))
                        data9 = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.Entity.DATA9))
                        data10 = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.Entity.DATA10))
                        data11 = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.Entity.DATA11))
                        data15 = c.getBlob(c.getColumnIndexOrThrow(ContactsContract.Contacts.Entity.DATA15))
                        photoId = c.getInt(c.getColumnIndexOrThrow(ContactsContract.Contacts.PHOTO_ID))
                        contactId = c.getString(c.getColumnIndexOrThrow(ContactsContract.Data.CONTACT_ID))
                        displayRawContactId = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.Entity.NAME_RAW_CONTACT_ID))
                    }
                    dataEntryList.add(data)
                }
            }
        }
        // Never null: an empty profile or a null cursor gives an empty list.
        return dataEntryList
    }

    override fun getProfileRepresentData(): ProfileData? {
        SaContactB2LogUtil.i(TAG, "getProfileRepresentData")
        // Querying Profile.CONTENT_URI itself returns the profile contact row, of which there is
        // at most one, so only the first row is read.
        val profileNameTableUri = ContactsContract.Profile.CONTENT_URI
        val projection = arrayOf(
                ContactsContract.Profile.DISPLAY_NAME, // 0
                ContactsContract.Profile.NAME_RAW_CONTACT_ID, // 1
                ContactsContract.Profile.PHOTO_FILE_ID // 2
        )

        // A null or empty cursor falls through to the log and null return, so callers such as
        // ProfileSyncManager.getProfileRepresentData must handle a missing profile.
        context.contentResolver.query(profileNameTableUri, projection, null, null, null).use { c ->
            if (c != null && c.moveToFirst()) {
                val data = ProfileData().apply {
                    displayName = c.getString(c.getColumnIndexOrThrow(ContactsContract.Profile.DISPLAY_NAME))
                    displayNameId = c.getString(c.getColumnIndexOrThrow(ContactsContract.Profile.NAME_RAW_CONTACT_ID))
                    // PHOTO_FILE_ID is read as a string, so a profile without a photo gives null
                    // here instead of 0.
                    displayPhotoId = c.getString(c.getColumnIndexOrThrow(ContactsContract.Profile.PHOTO_FILE_ID))
                }
                return data
            }
        }
        SaContactB2LogUtil.i(TAG, "no data")
        return null
    }

    companion object {
        private const val TAG = "ContactsProfileLoader"
    }
}
