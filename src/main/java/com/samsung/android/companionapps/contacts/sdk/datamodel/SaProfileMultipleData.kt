/*
 * Groups a profile's repeatable fields into four mutable lists of SaProfileDataItem, each starting
 * empty.
 */
package com.samsung.android.companionapps.contacts.sdk.datamodel

/**
 * copy() shares these same lists, so adding to one copy's list also changes the other's.
 */
data class SaProfileMultipleData(
    val messengerList: MutableList<SaProfileDataItem> = arrayListOf(),
    val phoneNumberList: MutableList<SaProfileDataItem> = arrayListOf(),
    val emailAddressList: MutableList<SaProfileDataItem> = arrayListOf(),
    val webAddressList: MutableList<SaProfileDataItem> = arrayListOf()
)
