/*
 * Holds the string constants used as keys when contact data is mapped to and from JSON. It also
 * holds the mimetype strings that tag each kind of data row, such as profile cards, relations,
 * emergency info and easy sign-up. The object holds only values and has no behaviour, so it has no
 * state or call order. Lookups match on the string values, so renaming a constant is harmless, but
 * changing a value changes the key on every path that uses it.
 */
package com.samsung.android.companionapps.contacts.utils

object SaContactB2JsonDbMapping {
    /**
     * The *_MIMETYPE constants, including EASYSIGNUP_MINETYPE, follow the
     * "vnd.<vendor>.cursor.item/<kind>" form used to tag rows in the Android contacts data table.
     * The other constants are plain keys.
     */
    const val PROFILE_CARD_MIMETYPE = "vnd.sec.cursor.item/profile_card"
    const val EVENT_DATA = "event"
    const val FIRST_NAME = "first"
    const val LUNAR = "lunar"
    const val RELATION_DATA = "profile_relation"
    const val RELATION_MIMETYPE = "vnd.android.cursor.item/profile_relation"
    const val CONTACT_ID = "contact_id"
    const val DISPLAYNAME_RAWCONTACTID = "display_name_raw_contact_id"
    const val DISPLAY_NAME = "display_name"
    const val NAME_DATA_TYPE = "name"
    const val IS_DEFAULT = "is_default"
    const val PROFILE_CARD_DESCRIPTION = "description"
    const val PROFILE_CARD_THUMBNAIL = "profile_card_thumbnail"
    /**
     * This is "raw_contact_id", while RAW_CONTACT_ID below is "id". They are two separate keys,
     * not aliases, so pick the one whose value matches the payload.
     */
    const val DATA_RAW_CONTACT_ID = "raw_contact_id"
    const val PREFERRED_PHONE_ACCOUNT_ID = "preferred_phone_account_id"
    const val SEC_PREFERRED_PHONE_ACCOUNT_NAME = "sec_preferred_phone_account_name"

    const val RELATION_ID = "relation_id"

    const val DATA_VERSION = "version"
    const val SPEED_DIAL_KEY = "speed_dial_key"
    const val PREFERRED_PHONE_ACCOUNT_COMPONENT_NAME = "preferred_phone_account_component_name"
    /**
     * The name is spelled IS_FAVOURITE but the value is "is_favorite". Matching uses the value.
     */
    const val IS_FAVOURITE = "is_favorite"
    const val IS_EMERGENCY = "is_emergency"
    const val IS_SUPER_PRIMARY = "is_super_primary"
    const val PREFIX_NAME = "prefix"
    const val SUFFIX_NAME = "suffix"
    const val PHONETIC_FIRST_NAME = "phonetic_first"
    const val PHONETIC_LAST_NAME = "phonetic_last"
    const val PHONETIC_MIDDLE_NAME = "phonetic_middle"
    const val FAVORITE_ORDER = "favorite_order"
    const val DATA_ID = "data_id"
    const val RAW_CONTACT_ID = "id"
    const val IMAGE_RAWCONTACTID = "image_raw_contact_id"
    const val HAS_PHOTO = "has_photo"
    const val IS_PRIMARY = "is_primary"
    const val SPEED_DIAL_KEY_LIST = "speed_dial_key_list"
    const val NORMALIZED_NUMBER = "normalized_number"
    const val SEC_PREFERRED_SIM = "sec_preferred_sim"
    const val PROFILE_CARD_DATA = "profile_card"
    const val EMERGENCY_INFO_MIMETYPE = "vnd.sec.cursor.item/emergency_info"
    /**
     * The emergency-info name keys ("first_name", "middle_name", "last_name") differ from the
     * general name keys FIRST_NAME "first", MIDDLE_NAME "middle" and LAST_NAME "last", so the two
     * sets are not interchangeable.
     */
    const val EMERGENCY_INFO_FIRST_NAME = "first_name"
    const val EMERGENCY_INFO_MIDDLE_NAME = "middle_name"
    const val EMERGENCY_INFO_LAST_NAME = "last_name"
    const val EMERGENCY_INFO_BLOOD_TYPE = "blood_type"
    const val EMERGENCY_INFO_ORGAN_DONOR = "organ_donor"
    const val EMERGENCY_INFO_OTHER = "other"
    const val EMERGENCY_INFO_ADDRESS = "address"
    const val EMERGENCY_INFO_MEDICAL_CONDITIONS = "medical_conditions"
    const val EMERGENCY_INFO_CURRENT_MEDICATIONS = "current_medications"
    const val EMERGENCY_INFO_ALLERGIES = "allergies"
    const val EMERGENCY_INFO_ALL_MEDICAL_INFO = "all_medical_info"
    const val SEC_PREFERRED_PHONE_ACCOUNT_ID = "sec_preferred_phone_account_id"
    /**
     * This is declared as a val of type Any rather than a const String. It cannot appear where a
     * compile-time constant is required, and callers that need a String must convert it.
     */
    val EMERGENCY_INFO_DATA: Any = "medical_information"

    const val EASYSIGNUP_MINETYPE = "vnd.sec.cursor.item/samsung_easysignup"

    const val CUSTOM_DATA_LABEL = "label"
    const val DATE = "date"

    const val LAST_NAME = "last"
    const val MIDDLE_NAME = "middle"
    const val PHONE_NUMBER = "number"
    const val PHOTO_DATA = "photo"
    const val EMAIL_DATA = "email"

    /**
     * This is a generic data-column name rather than a descriptive key like the others here.
     */
    const val NUMBER_DATA3 = "data3"
    const val DATA_TYPE = "type"
}
