/*
 * Assembles the device owner's profile data from one of two loaders, SaProfileLoader or
 * ContactsProfileLoader, chosen again on every call through getProfileDataLoader. The loader's
 * rows are then extended with the SIM numbers as extra phone entries, or, for the representative
 * data, the display name is replaced by a SIM number. Other methods read any rows of the contacts
 * data table, the phone and email rows of a cached profile provider, and the profile's
 * last-updated timestamp. The provider version is read once when the instance is built, while the
 * account and provider availability checks run anew on each loader choice.
 */
package com.samsung.android.companionapps.contacts.sdk

import android.accounts.AccountManager
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.ContactsContract
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.contacts.sdk.datamodel.DataTableEntry
import com.samsung.android.companionapps.contacts.sdk.datamodel.ProfileData
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaContactTelephonyUtil
import java.util.concurrent.atomic.AtomicReference

class ProfileSyncManager {
    private val context = ApplicationUtil.getAppContext()
    /**
     * Needs context to be initialized first, since Kotlin runs property initializers in
     * declaration order and getSaProfileProviderVersion reads it; the value is 0.0f when
     * SAMSUNG_ACCOUNT_PKG is missing or declares no KEY_PROFILE_PROVIDER_VER, which keeps
     * isSaProfileProviderSupported false for the life of this instance.
     */
    private val saProfileProviderVer = getSaProfileProviderVersion()
    private val contactsProfileDataLoader = ContactsProfileLoader()
    private val saProfileDataLoader = SaProfileLoader()
    /**
     * Same columns as the ContactsProfileLoader projection except that DATA11 is left out and _ID
     * is added; Data columns are used because getData may query the whole data table, and each
     * name listed is read in getData, so every one must exist in the queried URI or
     * getColumnIndexOrThrow throws.
     */
    private val dataTableProjection = arrayOf(
        ContactsContract.Data.MIMETYPE,
        ContactsContract.Data.CONTACT_ID,
        ContactsContract.Data.RAW_CONTACT_ID,
        ContactsContract.Data.STARRED,
        ContactsContract.Data.IS_PRIMARY,
        ContactsContract.Data.IS_SUPER_PRIMARY,
        ContactsContract.Data.DATA1,
        ContactsContract.Data.DATA2,
        ContactsContract.Data.DATA3,
        ContactsContract.Data.DATA4,
        ContactsContract.Data.DATA5,
        ContactsContract.Data.DATA6,
        ContactsContract.Data.DATA7,
        ContactsContract.Data.DATA8,
        ContactsContract.Data.DATA9,
        ContactsContract.Data.DATA10,
        ContactsContract.Data.DATA15,
        ContactsContract.Data.PHOTO_ID,
        ContactsContract.Data.NAME_RAW_CONTACT_ID,
        ContactsContract.Data._ID
    )

    /**
     * Base URI of the cached profile provider; ENCODED_PATH_DATA_PHONES or
     * ENCODED_PATH_DATA_EMAILS is appended to it to address phone or email rows.
     */
    private val cachedProfileUri = Uri.parse("content://com.samsung.contacts.profilecache")

    /**
     * Only DATA1 to DATA3 and IS_SUPER_PRIMARY come from the provider; the caller supplies the
     * MIME type because the path, not a column, tells which kind of rows these are, and all other
     * entry fields keep their defaults.
     */
    private fun getDataFromCachedProfile(mimeType: String, encodedPath: String): List<DataTableEntry> {
        val dataEntryList = ArrayList<DataTableEntry>()
        // appendEncodedPath keeps the slash in "data/phones" as a separator, giving the two path
        // segments data and phones instead of one segment with an escaped slash.
        val cachedProfileNumberUri = cachedProfileUri.buildUpon().appendEncodedPath(encodedPath).build()
        val projection = arrayOf(
            ContactsContract.Data.DATA1, // 0
            ContactsContract.Data.DATA2, // 1
            ContactsContract.Data.DATA3, // 2
            ContactsContract.Data.IS_SUPER_PRIMARY // 3
        )

        // A null cursor gives an empty list.
        context.contentResolver.query(cachedProfileNumberUri, projection, null, null, null).use { c ->
            if (c != null) {
                while (c.moveToNext()) {
                    val data = DataTableEntry().apply {
                        this.mimeType = mimeType
                        data1 = c.getString(c.getColumnIndexOrThrow(ContactsContract.Data.DATA1))
                        data2 = c.getString(c.getColumnIndexOrThrow(ContactsContract.Data.DATA2))
                        data3 = c.getString(c.getColumnIndexOrThrow(ContactsContract.Data.DATA3))
                        isSuperPrimary = c.getInt(c.getColumnIndexOrThrow(ContactsContract.Data.IS_SUPER_PRIMARY))
                    }
                    dataEntryList.add(data)
                }
            }
        }
        return dataEntryList
    }

    /**
     * Prefers the number of subscription 0 and asks for subscription 1 only when the first is null
     * or empty; if both are missing, the second value, null or empty, is returned.
     */
    private fun getDisplayNumberFromSim(): String? {
        var number = getSimNumber(0)
        if (number.isNullOrEmpty()) {
            number = getSimNumber(1)
        }
        if (number.isNullOrEmpty()) {
            SaContactB2LogUtil.i(TAG, "no sim numbers")
        }
        return number
    }

    private fun getEmailsFromCachedProfile(): List<DataTableEntry> {
        return getDataFromCachedProfile(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, ENCODED_PATH_DATA_EMAILS)
    }

    private fun getNumbersFromCachedProfile(): List<DataTableEntry> {
        return getDataFromCachedProfile(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, ENCODED_PATH_DATA_PHONES)
    }

    /**
     * The checks run left to right and stop at the first failure, so the account lookup and the
     * provider probe query are skipped when the version is too low; for example, version 1.0f
     * falls back to contactsProfileDataLoader without touching AccountManager.
     */
    private fun getProfileDataLoader(): BaseProfileLoader {
        if (isSaProfileProviderSupported() && isSamsungAccountExisting() && isProfileProviderAvailable()) {
            return saProfileDataLoader
        }
        SaContactB2LogUtil.i(TAG, "provider is not supported or account is not existing! $saProfileProviderVer")
        return contactsProfileDataLoader
    }

    private fun getSaProfileProviderVersion(): Float {
        var ver = 0.0f
        try {
            val app = context.packageManager.getApplicationInfo(SAMSUNG_ACCOUNT_PKG, PackageManager.GET_META_DATA)
            val bundle = app.metaData
            if (bundle != null) {
                ver = bundle.getFloat(KEY_PROFILE_PROVIDER_VER)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            SaContactB2LogUtil.e(TAG, "getSaProfileProviderVersion error! $e")
        }
        return ver
    }

    private fun getSimNumber(subId: Int): String? {
        return SaContactTelephonyUtil.getListDisplayNumber(subId)
    }

    private fun isProfileProviderAvailable(): Boolean {
        try {
            // only an IllegalStateException from the query marks the provider as unavailable
            context.contentResolver.query(SaProfileDataColumn.Single.CONTENT_URI, null, null, null, null).use { }
            return true
        } catch (e: IllegalStateException) {
            SaContactB2LogUtil.e(TAG, "isProfileProviderAvailable: $e")
        }
        return false
    }

    private fun isSaProfileProviderSupported(): Boolean {
        // Example: a meta-data value of 1.1f or 1.2f passes, while 1.0f or the 0.0f default does
        // not.
        return saProfileProviderVer >= 1.1f
    }

    private fun isSamsungAccountExisting(): Boolean {
        var result = false
        try {
            val accountManager = AccountManager.get(context.applicationContext)
            val accountArr = accountManager.getAccountsByType(SAMSUNG_ACCOUNT_PKG)
            // result is true when no account of type SAMSUNG_ACCOUNT_PKG exists and is negated on
            // return, so one or more accounts give true and any exception gives false.
            result = accountArr.isEmpty()
        } catch (e: Exception) {
            LogHelper.logExceptionError("isSamsungAccountExisting: ", TAG, e)
            return false
        }
        return !result
    }

    /**
     * Takes an AtomicReference so this helper can either change the existing ProfileData in place
     * or store a new one when the loader returned null; the caller then reads the outcome with
     * get.
     */
    private fun setDisplayNameFromSimNumber(profileData: AtomicReference<ProfileData?>) {
        getDisplayNumberFromSim()?.let { simDisplayNumber ->
            if (simDisplayNumber.isNotEmpty()) {
                SaContactB2LogUtil.i(TAG, "set display name with sim number")
                // Whenever a non-empty SIM number exists it overrides the loader's display name;
                // an existing ProfileData keeps its name id and photo id, while a null result is
                // replaced by a fresh ProfileData that holds only the SIM number as displayName.
                val newProfile = profileData.get()?.apply {
                    displayName = simDisplayNumber
                } ?: ProfileData().apply {
                    displayName = simDisplayNumber
                }
                profileData.set(newProfile)
            }
        }
    }

    /**
     * Phone rows come first, then email rows, both read from the cached profile provider rather
     * than the contacts provider.
     */
    fun getCachedProfileData(): List<DataTableEntry> {
        val dataEntryList = ArrayList<DataTableEntry>()
        dataEntryList.addAll(getNumbersFromCachedProfile())
        dataEntryList.addAll(getEmailsFromCachedProfile())
        return dataEntryList
    }

    fun getData(selection: String?, selectionArgs: Array<String>?): List<DataTableEntry> {
        val rawContactsUri = Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI, ContactsContract.Contacts.Data.CONTENT_DIRECTORY)
        // with a selection the whole data table is queried, otherwise only the profile data
        val uri = if (selection != null) ContactsContract.Data.CONTENT_URI else rawContactsUri
        val dataEntryList = ArrayList<DataTableEntry>()
        // DATA_TABLE_ORDER sorts by lookup key in descending order; selection and selectionArgs go
        // to the provider unchanged, so the number of placeholders in selection must match
        // selectionArgs.
        context.contentResolver.query(uri, dataTableProjection, selection, selectionArgs, DATA_TABLE_ORDER).use { c ->
            if (c != null) {
                while (c.moveToNext()) {
                    val data = DataTableEntry().apply {
                        mimeType = c.getString(c.getColumnIndexOrThrow(ContactsContract.Data.MIMETYPE))
                        rawContactId = c.getString(c.getColumnIndexOrThrow(ContactsContract.Data.RAW_CONTACT_ID))
                        starred = c.getInt(c.getColumnIndexOrThrow(ContactsContract.Data.STARRED))
                        isPrimary = c.getInt(c.getColumnIndexOrThrow(ContactsContract.Data.IS_PRIMARY))
                        isSuperPrimary = c.getInt(c.getColumnIndexOrThrow(ContactsContract.Data.IS_SUPER_PRIMARY))
                        data1 = c.getString(c.getColumnIndexOrThrow(ContactsContract.Data.DATA1))
                        data2 = c.getString(c.getColumnIndexOrThrow(ContactsContract.Data.DATA2))
                        data3 = c.getString(c.getColumnIndexOrThrow(ContactsContract.Data.DATA3))
                        data4 = c.getString(c.getColumnIndexOrThrow(ContactsContract.Data.DATA4))
                        data5 = c.getString(c.getColumnIndexOrThrow(ContactsContract.Data.DATA5))
                        data6 = c.getString(c.getColumnIndexOrThrow(ContactsContract.Data.DATA6))
                        data7 = c.getString(c.getColumnIndexOrThrow(ContactsContract.Data.DATA7))
                        data8 = c.getString(c.getColumnIndexOrThrow(ContactsContract.Data.DATA8))
                        data9 = c.getString(c.getColumnIndexOrThrow(ContactsContract.Data.DATA9))
                        data10 = c.getString(c.getColumnIndexOrThrow(ContactsContract.Data.DATA10))
                        data15 = c.getBlob(c.getColumnIndexOrThrow(ContactsContract.Data.DATA15))
                        photoId = c.getInt(c.getColumnIndexOrThrow(ContactsContract.Data.PHOTO_ID))
                        contactId = c.getString(c.getColumnIndexOrThrow(ContactsContract.Data.CONTACT_ID))
                        // Unlike ContactsProfileLoader, this sets imageRawContactId to null
                        // explicitly and also fills dataId from the row's _ID.
                        imageRawContactId = null
                        displayRawContactId = c.getString(c.getColumnIndexOrThrow(ContactsContract.Data.NAME_RAW_CONTACT_ID))
                        dataId = c.getString(c.getColumnIndexOrThrow(ContactsContract.Data._ID))
                    }
                    dataEntryList.add(data)
                }
            }
        }
        return dataEntryList
    }

    fun getProfileData(): List<DataTableEntry> {
        val simNumber1 = getSimNumber(0)
        val simNumber2 = getSimNumber(1)
        if (simNumber1.isNullOrEmpty() && simNumber2.isNullOrEmpty()) {
            SaContactB2LogUtil.i(TAG, "no sim numbers")
        }
        // The SIM numbers are read before the loader runs and appended after its rows, so the list
        // ends with at most two added phone entries that have only mimeType, data1 and data2 set;
        // the cast requires the loader to return an ArrayList, which is how ContactsProfileLoader
        // builds its result.
        val dataEntryList = getProfileDataLoader().getProfileData() as ArrayList<DataTableEntry>

        if (!simNumber1.isNullOrEmpty()) {
            val data = DataTableEntry().apply {
                mimeType = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                data1 = simNumber1
                // data2 carries the phone type as a decimal string, giving "21" for the first SIM
                // and "22" for the second.
                data2 = NUMBER_TYPE_SIM_1.toString()
            }
            dataEntryList.add(data)
        }

        if (!simNumber2.isNullOrEmpty()) {
            val data = DataTableEntry().apply {
                mimeType = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                data1 = simNumber2
                data2 = NUMBER_TYPE_SIM_2.toString()
            }
            dataEntryList.add(data)
        }
        return dataEntryList
    }

    fun getProfileRepresentData(): ProfileData? {
        // The chosen loader may return null; the SIM step below can still create a ProfileData, so
        // this method returns null only when the loader has no profile row and neither SIM number
        // is set.
        val profileData = AtomicReference(getProfileDataLoader().getProfileRepresentData())
        setDisplayNameFromSimNumber(profileData)
        return profileData.get()
    }

    fun getProfileUpdatedTimestamp(): Long {
        val projection = arrayOf(
            ContactsContract.Profile.CONTACT_LAST_UPDATED_TIMESTAMP
        )

        // Returns the profile contact's last-updated time, which ContactsContract keeps in
        // milliseconds since the epoch, or 0 when the cursor is null or has no row.
        context.contentResolver.query(ContactsContract.Profile.CONTENT_URI, projection, null, null, null).use { c ->
            if (c != null && c.moveToFirst()) {
                return c.getLong(c.getColumnIndexOrThrow(ContactsContract.Profile.CONTACT_LAST_UPDATED_TIMESTAMP))
            }
        }
        return 0
    }

    companion object {
        private const val TAG = "ProfileSyncManager"

        private const val ENCODED_PATH_DATA_PHONES = "data/phones"

        private const val ENCODED_PATH_DATA_EMAILS = "data/emails"

        private const val SAMSUNG_ACCOUNT_PKG = "com.osp.app.signin"

        private const val KEY_PROFILE_PROVIDER_VER = "ProfileProviderVersion"

        /**
         * Raw ORDER BY clause handed to the provider; lookup is the contact lookup key column.
         */
        private const val DATA_TABLE_ORDER = "lookup DESC"

        /**
         * Stored as strings in data2 of the SIM phone entries built by getProfileData.
         */
        private const val NUMBER_TYPE_SIM_1 = 21
        private const val NUMBER_TYPE_SIM_2 = 22
    }
}
