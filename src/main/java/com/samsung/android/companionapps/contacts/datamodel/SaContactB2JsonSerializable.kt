/*
 * Contract by which each data model renders itself as a JSONObject; toJson may throw
 * JSONException.
 */
package com.samsung.android.companionapps.contacts.datamodel

import org.json.JSONException
import org.json.JSONObject

interface SaContactB2JsonSerializable {
    @Throws(JSONException::class)
    fun toJson(): JSONObject
}
