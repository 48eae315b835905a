/*
 * Wraps an array of contact entries into one object, where number_of_raw_contacts is the array's
 * length at the moment toJson runs, stored beside the array under raw_contact_list.
 */
package com.samsung.android.companionapps.contacts.datamodel

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SaContactB2ChangeTypeBuilderModel(private val contactListJSONArray: JSONArray) :
    SaContactB2JsonSerializable {

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val json = JSONObject()
        json.put(NUMBER_OF_RAW_CONTACTS, this.contactListJSONArray.length())
        json.put("raw_contact_list", this.contactListJSONArray)
        return json
    }

    companion object {
        private const val NUMBER_OF_RAW_CONTACTS = "number_of_raw_contacts"
    }
}
