package com.samsung.android.companionapps.contacts.datamodel

import android.util.Base64
import org.json.JSONException
import org.json.JSONObject

/**
 * A contact's photo row as the watch reads it, in the row shape the high-resolution photo answer
 * uses: type "photo", the raw contact id (a number when it is one), the Base64 photo in data, and
 * the row's data id and version.
 */
class SaContactB2PhotoDataRowModel(
    private val rawContactId: String?,
    private val data15: ByteArray?,
    private val dataId: String?,
    private val dataVersion: Int
) : SaContactB2JsonSerializable {

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val data = JSONObject()
        if (data15 != null) {
            data.put("photo", Base64.encodeToString(data15, Base64.DEFAULT))
        }
        return JSONObject().apply {
            put("type", "photo")
            put("raw_contact_id", rawContactId?.toLongOrNull() ?: rawContactId)
            put("data", data)
            if (dataId != null) {
                put("data_id", dataId)
            }
            put("version", dataVersion.toString())
        }
    }
}
