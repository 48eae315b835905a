/*
 * Holds one contact data record as mutable fields, each with a default, so an entry can be built
 * empty and then filled field by field.
 */
package com.samsung.android.companionapps.contacts.sdk.datamodel

/**
 * Generated equals and hashCode compare data15 by array reference, not by byte contents.
 * speedDialKey defaults to -1 while the other numbers default to 0, and speedDialKeyList starts as
 * an empty string rather than null.
 */
data class DataTableEntry(
    var mimeType: String? = null,
    var contactId: String? = null,
    var rawContactId: String? = null,
    var starred: Int = 0,
    var isPrimary: Int = 0,
    var isSuperPrimary: Int = 0,
    var data1: String? = null,
    var data2: String? = null,
    var data3: String? = null,
    var data4: String? = null,
    var data5: String? = null,
    var data6: String? = null,
    var data7: String? = null,
    var data8: String? = null,
    var data9: String? = null,
    var data10: String? = null,
    var data11: String? = null,
    var data15: ByteArray? = null,
    var photoId: Int = 0,
    var displayRawContactId: String? = null,
    var imageRawContactId: String? = null,
    var preferredName: String? = null,
    var preferredId: String? = null,
    var secPreferredName: String? = null,
    var secPreferredId: String? = null,
    var secStarredOrder: Long = 0,
    var secPreferredSim: String? = null,

    var dataId: String? = null,

    //speedDial
    var speedDialKey: Long = -1,
    var speedDialKeyList: String? = ""
) {
}
