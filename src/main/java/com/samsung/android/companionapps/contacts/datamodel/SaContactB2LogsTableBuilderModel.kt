package com.samsung.android.companionapps.contacts.datamodel

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The rows of one table sent to the watch; the count is taken from the array when serializing, so
 * it always matches the rows written.
 */
class SaContactB2LogsTableBuilderModel(
    private val rows: JSONArray,
    private val tableName: String
) : SaContactB2JsonSerializable {

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("table_name", tableName)
        json.put("number_of_rows", rows.length())
        json.put("row_list", rows)
        return json
    }
}
