/*
 * Defines the content provider contract for a local contacts store: its authority, URIs, table
 * names and column names. The authority is built from the package name of
 * ApplicationUtil.getDbContext() when the object is first initialized. Each nested CONTENT_URI is
 * derived from AUTHORITY_URI, so all of them depend on that step succeeding. Each nested object
 * pairs a SQLite table name with a URI path segment, and the two do not always match. Several
 * columns reuse ContactsContract constants, so their names equal the system contacts provider's
 * columns.
 */
package com.samsung.android.companionapps.contacts.db

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract

import androidx.core.net.toUri

import com.samsung.android.companionapps.contacts.utils.ApplicationUtil

object SaContactDbContract {

    private const val AUTHORITY_POSTFIX = ".companionapps.contacts.sacontacts"
    /**
     * This is evaluated on first access to SaContactDbContract, so getDbContext() must already
     * work by then. For example, package "com.example" gives
     * "com.example.companionapps.contacts.sacontacts".
     */
    @JvmField
    val AUTHORITY: String = getAuthority()

    @JvmField
    val AUTHORITY_URI: Uri = "${ContentResolver.SCHEME_CONTENT}://$AUTHORITY".toUri()

    /**
     * Together these form the query pair caller=data_cleaner. The key "deleted" has the same text
     * as the RawContacts.DELETED column name.
     */
    const val QUERY_PARAMETER_KEY_CALLER = "caller"
    const val QUERY_PARAMETER_VALUE_DATA_CLEANER = "data_cleaner"
    const val QUERY_PARAMETER_KEY_DELETED = "deleted"

    const val CALL_CLEAR_TABLE = "clear_table"
    const val BUNDLE_TABLE_NAME = "table_name"

    const val MAX_APPLY_BATCH_SIZE = 400

    private fun getAuthority(): String {
        val dbContext: Context = ApplicationUtil.getDbContext()
        return dbContext.packageName + AUTHORITY_POSTFIX
    }

    interface Views {
        companion object {
            /**
             * Resolves to "view_data". Because it is built from Data.TABLE, renaming that table
             * also renames the view constant.
             */
            const val DATA = "view_" + Data.TABLE
        }
    }

    object Data {
        const val TABLE = "data"

        @JvmField
        val CONTENT_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, TABLE)

        // not from ContactsContract.Data
        const val _ID = "_id"

        // Same as in ContactsContract.Data
        const val RAW_CONTACT_ID = ContactsContract.Data.RAW_CONTACT_ID

        // Same as in ContactsContract.Data
        const val CONTACT_ID = ContactsContract.Data.CONTACT_ID

        // Same as in ContactsContract.Data
        const val MIMETYPE = ContactsContract.Data.MIMETYPE

        // Same as in ContactsContract.Data
        const val DATA1 = ContactsContract.Data.DATA1

        // Same as in ContactsContract.Data
        const val DATA2 = ContactsContract.Data.DATA2

        // Same as in ContactsContract.Data
        const val DATA3 = ContactsContract.Data.DATA3

        // Same as in ContactsContract.Data
        const val DATA4 = ContactsContract.Data.DATA4

        // Same as in ContactsContract.Data
        const val DATA5 = ContactsContract.Data.DATA5

        // Same as in ContactsContract.Data
        const val DATA6 = ContactsContract.Data.DATA6

        // Same as in ContactsContract.Data
        const val DATA7 = ContactsContract.Data.DATA7

        // Same as in ContactsContract.Data
        const val DATA8 = ContactsContract.Data.DATA8

        // Same as in ContactsContract.Data
        const val DATA9 = ContactsContract.Data.DATA9

        // Same as in ContactsContract.Data
        const val DATA10 = ContactsContract.Data.DATA10

        // Same as in ContactsContract.Data
        const val DATA11 = ContactsContract.Data.DATA11

        // Same as in ContactsContract.Data
        const val DATA12 = ContactsContract.Data.DATA12

        // Same as in ContactsContract.Data
        const val DATA13 = ContactsContract.Data.DATA13

        // Same as in ContactsContract.Data
        const val DATA14 = ContactsContract.Data.DATA14

        // Same as in ContactsContract.Data
        const val DATA15 = ContactsContract.Data.DATA15

        /**
         * This is distinct from _ID. SpeedDial.DATA_ID reuses this constant, so changing it
         * changes the column name in both tables.
         */
        const val DATA_ID = "data_id"

        // Same as in ContactsContract.Data
        const val IS_PRIMARY = ContactsContract.Data.IS_PRIMARY

        // Same as in ContactsContract.Data
        const val IS_SUPER_PRIMARY = ContactsContract.Data.IS_SUPER_PRIMARY

        // not from ContactsContract.Data
        const val DATA_VERSION = "data_version"

        // not from ContactsContract.Data
        const val PREFERRED_PHONE_ACCOUNT_COMPONENT_NAME = "preferred_phone_account_component_name"

        // not from ContactsContract.Data
        const val PREFERRED_PHONE_ACCOUNT_ID = "preferred_phone_account_id"
    }

    /**
     * Speed dial rows carry their own key, a data id reference and a timestamp. Their deleted flag
     * has the same column name as the one in RawContacts.
     */
    object SpeedDial {
        const val TABLE = "speed_dial"
        @JvmField
        val CONTENT_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, TABLE)

        const val _ID = "_id"
        const val KEY = "key"
        const val DATA_ID = Data.DATA_ID
        const val LAST_UPDATED_TIMESTAMP = "last_updated_timestamp"

        // See how `deleted` is used in the RawContacts
        const val DELETED = RawContacts.DELETED
    }

    object RawContacts {
        const val TABLE = "raw_contacts"
        @JvmField
        val CONTENT_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, "raw_contact")

        const val _ID = "_id"
        const val RAW_CONTACT_ID = "raw_contact_id"
        const val CONTACT_ID = ContactsContract.RawContacts.CONTACT_ID

        /**
         * The value comes from ContactsContract, and SpeedDial and KidsModeEmergencyContacts alias
         * it for their own deleted columns.
         */
        const val DELETED = ContactsContract.RawContacts.DELETED

        const val NAME_RAW_CONTACT_ID = "name_raw_contact_id"

        const val STARRED = ContactsContract.RawContacts.STARRED

        const val CONTACT_LAST_UPDATED_TIMESTAMP = "contact_last_updated_timestamp"

        const val REVISION = "revision"

        const val SEC_STARRED_ORDER = "sec_starred_order"

        const val SEC_PREFERRED_PHONE_ACCOUNT_ID =
            "sec_preferred_phone_account_id"

        const val SEC_PREFERRED_PHONE_ACCOUNT_NAME =
            "sec_preferred_phone_account_name"

        const val SEC_PREFERRED_SIM = "sec_preferred_sim"

        /**
         * Both names map to the platform's primary and alternative display-name columns rather
         * than to new names.
         */
        const val DISPLAY_NAME = ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY
        const val DISPLAY_NAME_ALT = ContactsContract.RawContacts.DISPLAY_NAME_ALTERNATIVE

        const val PHOTO_FILE_ID = "photo_file_id"

        const val PHOTO_ID = "photo_id"

        const val DEVICE_NAME = "device_name"
    }

    object ChildNameInfoColumn {
        private const val FAMILY_AUTHORITY = "com.samsung.android.samsungaccount.familyGroupProvider"

        /**
         * This uses a fixed external authority instead of AUTHORITY, so the URI does not change
         * with the package name. DISPLAY_FULL_NAME, GIVEN_NAME and FAMILY_NAME name columns of
         * that external provider.
         */
        @JvmField
        val FAMILY_GROUP_MEMBER_INFO_URI: Uri =
            (ContentResolver.SCHEME_CONTENT + "://" + FAMILY_AUTHORITY + "/family_group_member_info")
                .toUri()

        const val DISPLAY_FULL_NAME = "display_full_name"
        const val GIVEN_NAME = "given_name"
        const val FAMILY_NAME = "family_name"
    }

    object KidsModeEmergencyContacts {
        const val TABLE = "emergency_contacts_kids_mode"
        @JvmField
        val CONTENT_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, "kids_mode_emergency_contact")

        const val _ID = "_id"
        const val NAME = "name"
        const val NUMBER = "number"
        const val PHOTO = "photo"
        const val DELETED = RawContacts.DELETED
        const val DEVICE_ID = "device_id"
        const val LAST_UPDATED_TIMESTAMP = "last_updated_timestamp"
    }

    object KidsModeMedicalInfo {
        const val TABLE = "medical_info_kids_mode"
        @JvmField
        val CONTENT_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, "kids_mode_medical_info")

        const val SHOW_ON_LOCKSCREEN = "show_on_lockscreen"
        const val FIRST_NAME = "first_name"
        const val MIDDLE_NAME = "middle_name"
        const val LAST_NAME = "last_name"
        const val ADDRESS = "address"
        const val MEDICAL_CONDITIONS = "medical_conditions"
        const val CURRENT_MEDICATIONS = "current_medications"
        const val MEDICAL_NOTES = "medical_notes"
        const val ALLERGIES = "allergies"
        const val ORGAN_DONOR = "organ_donor"
        const val BLOOD_TYPE = "blood_type"
        const val DEVICE_ID = "device_id"
        const val LAST_UPDATED_TIMESTAMP = "last_updated_timestamp"
        /**
         * This is written as a literal rather than aliased to RawContacts.DELETED, though both
         * resolve to "deleted".
         */
        const val DELETED = "deleted"
        const val ALL_MEDICAL_INFO = "all_medical_info"
    }

    object NodeInfo {
        const val TABLE = "node_info"
        val CONTENT_URI: Uri = Uri.withAppendedPath(AUTHORITY_URI, "node_info")

        const val _ID = "_id"

        const val NODE_ID = "node_id"
        const val DEVICE_ID = "device_id"

        /**
         * Each column stores one last-updated timestamp per data kind, matching the
         * LAST_UPDATED_TIMESTAMP columns kept in the speed dial and kids-mode tables.
         */
        const val CONTACT_LAST_UPDATED_TIMESTAMP = "contact_last_updated_timestamp"

        const val CALL_LOG_LAST_UPDATED_TIMESTAMP = "call_log_last_updated_timestamp"

        const val KIDS_MODE_EMERGENCY_CONTACT_LAST_UPDATED_TIMESTAMP =
            "kids_mode_emergency_contact_last_updated_timestamp"

        const val KIDS_MODE_MEDICAL_INFO_LAST_UPDATED_TIMESTAMP =
            "kids_mode_medical_info_last_updated_timestamp"

        const val SPEED_DIAL_LAST_UPDATED_TIMESTAMP = "speed_dial_last_updated_timestamp"

        const val PROFILE_LAST_UPDATED_TIMESTAMP = "profile_last_updated_timestamp"

        const val SEC_MEMO_LAST_UPDATED_TIMESTAMP = "sec_memo_last_updated_timestamp"
    }
}
