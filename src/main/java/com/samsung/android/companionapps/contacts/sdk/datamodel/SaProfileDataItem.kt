package com.samsung.android.companionapps.contacts.sdk.datamodel

/**
 * One row of the account profile: category 0 messenger, 1 phone number, 2 email, 3 web address.
 * Web addresses carry no type or label.
 */
data class SaProfileDataItem(
    var category: Int = -1,
    var value: String? = null,
    var type: String = "",
    var label: String? = null,
    var key: String? = null
)
