/*
 * Column names and content URIs for reading profile data from a profile content provider. Single
 * describes one row of name, work, birthday, status and photo fields. Multiple describes rows of
 * key, value, type, label and category that are tied to a contact id.
 */
package com.samsung.android.companionapps.contacts.sdk

import android.net.Uri

object SaProfileDataColumn {
    object Single {
        /**
         * Each constant below is a column name in the table at this URI, not a stored value.
         */
        val CONTENT_URI: Uri = Uri.parse("content://com.samsung.android.mobileservice.profileProvider/new_profile_single")

        const val ID = "_id"
        const val PROFILE_GIVEN_NAME = "profile_given_name"
        const val PROFILE_MIDDLE_NAME = "profile_middle_name"
        const val PROFILE_FAMILY_NAME = "profile_family_name"
        const val PROFILE_PREFIX_NAME = "profile_prefix_name"
        const val PROFILE_SUFFIX_NAME = "profile_suffix_name"
        const val PROFILE_PHONETIC_GIVEN_NAME = "profile_phonetic_given_name"
        const val PROFILE_PHONETIC_MIDDLE_NAME = "profile_phonetic_middle_name"
        const val PROFILE_PHONETIC_FAMILY_NAME = "profile_phonetic_family_name"
        const val ACCOUNT_NICKNAME = "account_nickname"

        const val PROFILE_COMPANY = "profile_company"
        const val PROFILE_DEPARTMENT = "profile_department"
        const val PROFILE_TITLE = "profile_title"

        /**
         * Unlike the other columns here, these two names put the word profile after birthday.
         */
        const val PROFILE_BIRTHDAY_VALUE = "birthday_profile_value"
        const val PROFILE_BIRTHDAY_TYPE = "birthday_profile_type"

        const val PROFILE_STATUS_MESSAGE = "profile_status_message"
        const val CONTACT_PHOTO_BLOB = "contact_photo_blob"
        const val CONTACT_PHOTO_MIME = "contact_photo_mime"

    }

    object Multiple {
        /**
         * Rows in this table are linked to a contact through CONTACT_ID and sorted into kinds by
         * the CATEGORY column.
         */
        val CONTENT_URI: Uri = Uri.parse("content://com.samsung.android.mobileservice.profileProvider/new_profile_multi")

        const val CONTACT_ID = "contact_id"
        // Multiple Profile Key
        const val KEY = "key"
        // Multiple Profile value
        const val VALUE = "value"
        // Multiple Profile type
        const val TYPE = "type"
        // Multiple Profile label
        const val LABEL = "label"
        // Multiple Profile category
        const val CATEGORY = "category"

        /**
         * Integer codes stored in the CATEGORY column; for example, a row with category 1 is read
         * as a phone number and one with 3 as a web address.
         */
        object Category {
            const val MESSENGER_ACCOUNT = 0
            const val PHONE_NUMBER = 1
            const val EMAIL_ADDRESS = 2
            const val WEB_ADDRESS = 3
        }
    }
}
