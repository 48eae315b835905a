/*
 * Maps one tag row for a phone number into a flat JSON object, copying each of the eight
 * constructor values under a fixed key from the companion object. toJson does no checks or
 * conversions: null values are passed to put as they are, and the timestamp goes in as a Long.
 */
package com.samsung.android.companionapps.contacts.datamodel

import org.json.JSONException
import org.json.JSONObject

internal class SaContactB2SecTagModel(
        private val id: String?,
        private val number: String?,
        private val normalizedNumber: String?,
        private val e164Number: String?,
        private val memo: String?,
        private val countryIso: String?,
        private val postDialDigit: String?,
        private val lastUpdatedTimestamp: Long?
) : SaContactB2JsonSerializable {

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val secTagrJSON = JSONObject()
        // _id is written as the string given, not parsed to a number.
        secTagrJSON.put(_ID, id)
        secTagrJSON.put(NUMBER, number)
        secTagrJSON.put(NORMALIZED_NUMBER, normalizedNumber)
        secTagrJSON.put(E164_NUMBER, e164Number)
        secTagrJSON.put(MEMO, memo)
        secTagrJSON.put(COUNTRY_ISO, countryIso)
        secTagrJSON.put(POST_DIAL_DIGITS, postDialDigit)
        secTagrJSON.put(LAST_UPDATED_TIMESTAMP, lastUpdatedTimestamp)

        return secTagrJSON
    }

    companion object {
        private const val COUNTRY_ISO = "country_iso"
        private const val E164_NUMBER = "e164_number"
        private const val LAST_UPDATED_TIMESTAMP = "last_updated_timestamp"
        /**
         * The memo uses the key sec_memo, while the other keys match their field names.
         */
        private const val MEMO = "sec_memo"
        private const val NORMALIZED_NUMBER = "normalized_number"
        private const val NUMBER = "number"
        private const val POST_DIAL_DIGITS = "post_dial_digits"
        private const val _ID = "_id"
    }
}
