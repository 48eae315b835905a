package com.samsung.android.companionapps.contacts.sdk.datamodel

/**
 * The name parts of the account profile, each null when unset.
 */
data class SaProfileDataName(
    var prefix: String? = null,
    var givenName: String? = null,
    var middleName: String? = null,
    var familyName: String? = null,
    var suffix: String? = null,
    var phoneticGivenName: String? = null,
    var phoneticMiddleName: String? = null,
    var phoneticFamilyName: String? = null
)
