/*
 * Combines an optional raw-contact object and an optional array of data rows into one JSON object.
 * A null part is left out, so with both null toJson returns an empty object.
 */
package com.samsung.android.companionapps.contacts.datamodel

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SaContactB2ContactBuilderModel(
    private val jsonRawContactObj: JSONObject?,
    private val jsonDataArray: JSONArray?
) : SaContactB2JsonSerializable {

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val json = JSONObject()
        if (this.jsonRawContactObj != null) {
            json.put(RAW_CONTACTS_ROW, this.jsonRawContactObj)
        }
        if (this.jsonDataArray != null) {
            json.put("data_list", this.jsonDataArray)
        }
        return json
    }

    companion object {
        private const val RAW_CONTACTS_ROW = "raw_contact"
    }
}
