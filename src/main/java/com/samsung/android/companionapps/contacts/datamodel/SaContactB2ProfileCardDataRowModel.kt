package com.samsung.android.companionapps.contacts.datamodel

import android.util.Base64
import org.json.JSONException
import org.json.JSONObject

/**
 * A contact's profile card row as the watch reads it, in the shape the profile's own card row
 * takes: type "profile_card", the primary flags, the description and the Base64 card thumbnail in
 * data, and the row's data id and version.
 */
class SaContactB2ProfileCardDataRowModel(
    private val rawContactId: String?,
    private val isPrimary: Boolean,
    private val isSuperPrimary: Boolean,
    private val data1: String?,
    private val profileCardThumbnail: ByteArray?,
    private val dataId: String?,
    private val dataVersion: Int
) : SaContactB2JsonSerializable {

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val data = JSONObject().apply {
            put("description", data1)
            if (profileCardThumbnail != null) {
                put("profile_card_thumbnail", Base64.encodeToString(profileCardThumbnail, Base64.DEFAULT))
            }
        }
        return JSONObject().apply {
            put("type", "profile_card")
            put("raw_contact_id", rawContactId?.toLongOrNull() ?: rawContactId)
            put("is_primary", isPrimary)
            put("is_super_primary", isSuperPrimary)
            put("data", data)
            if (dataId != null) {
                put("data_id", dataId)
            }
            put("version", dataVersion.toString())
        }
    }
}
