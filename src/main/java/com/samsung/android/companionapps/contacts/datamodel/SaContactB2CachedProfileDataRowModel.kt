/*
 * Turns one cached profile contact row into JSON, handling only phone and email MIME types. toJson
 * first places an empty nested "data" object and the raw_contact_id, then hands off to
 * setNumberData or setEmailData. Those methods write the top-level type and flags, then fill the
 * nested object from data1 to data3. Any other MIME type, or null, yields just raw_contact_id and
 * the empty "data" object.
 */
package com.samsung.android.companionapps.contacts.datamodel

import android.provider.ContactsContract.CommonDataKinds
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * data1 carries the number or address, data2 a numeric type code as text, and data3 a custom
 * label; the meaning of each is fixed by the set method that reads it.
 */
class SaContactB2CachedProfileDataRowModel(
    private val mimeType: String?,
    private val isSuperPrimary: Boolean,
    private val data1: String?,
    private var data2: String?,
    private var data3: String?
) : SaContactB2JsonSerializable {

    /**
     * Fixed id text; toJson parses it to 0, which passes the "> -1" test, so the integer 0 is what
     * gets written.
     */
    private val rawContactId = "0"

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val json = JSONObject()
        // Must be put first: both set methods fetch it with getJSONObject, which throws
        // JSONException if the key is missing.
        json.put(DATA_TABLE, JSONObject())

        val rawContactId = getIntValue(rawContactId, -1)

        if (rawContactId > -1) {
            json.put(RAW_CONTACT_ID, rawContactId)
        } else {
            json.put(RAW_CONTACT_ID, this.rawContactId)
        }

        when (mimeType) {
            STR_PHONE -> {
                setNumberData(json)
            }

            STR_EMAIL -> {
                setEmailData(json)
            }
        }
        return json
    }

    /**
     * A null input trips the !! and the NullPointerException is caught, so null and non-numeric
     * text both log and return the default; for example "2" gives 2 and "abc" gives defaultValue.
     */
    private fun getIntValue(data: String?, defaultValue: Int): Int {
        var returnInt = defaultValue
        try {
            returnInt = Integer.parseInt(data!!)
        } catch (e: NumberFormatException) {
            SaContactB2LogUtil.e(TAG, "get int value error! $e")
        } catch (e: NullPointerException) {
            SaContactB2LogUtil.e(TAG, "get int value error! $e")
        }
        return returnInt
    }

    private fun setEmailData(jsonObject: JSONObject) {
        jsonObject.put(DATA_TYPE, "email")
        jsonObject.put(IS_DEFAULT, false)
        jsonObject.put(IS_PRIMARY, false)
        jsonObject.put(IS_SUPER_PRIMARY, this.isSuperPrimary)

        val jsonObject2 = jsonObject.getJSONObject(DATA_TABLE)
        jsonObject2.put(EMAIL_DATA, data1)

        // Default 0 means a missing or unparsable type is sent as 0, the custom type, and so the
        // label from data3 is attached.
        val data2Int = getIntValue(data2, 0)
        jsonObject2.put(DATA_TYPE, data2Int)

        if (data2Int == 0) {
            jsonObject2.put(LABEL, data3)
        }
    }

    private fun setNumberData(jsonObject: JSONObject) {
        jsonObject.put(DATA_TYPE, STR_NUMBER)
        jsonObject.put(IS_DEFAULT, false)
        jsonObject.put(IS_PRIMARY, false)
        jsonObject.put(IS_SUPER_PRIMARY, this.isSuperPrimary)
        val jsonObject2 = jsonObject.getJSONObject(DATA_TABLE)
        jsonObject2.put(NUMBER, data1)
        // The cast makes this null literal resolve to the put(String, Any?) overload.
        jsonObject2.put(NORMALIZED_NUMBER, null as Any?)

        // Default -1 keeps a missing or bad type out of the output entirely; "2" writes type 2
        // with no label, and "0" writes type 0 plus the label.
        val data2Int = getIntValue(data2, -1)
        if (-1 < data2Int) {
            jsonObject2.put(DATA_TYPE, data2Int)
            if (data2Int == 0) {
                jsonObject2.put(LABEL, data3)
            }
        }

        // Copied whenever non-null, whatever the type, so a type-0 row carries data3 both as
        // "label" and as "data3".
        if (data3 != null) {
            jsonObject2.put(DATA_3, data3)
        }
    }

    companion object {
        private const val TAG = "SaContactB2CachedProfileDataRowModel"

        /**
         * Both STR_NUMBER and NUMBER are "number": the first is the top-level type value and the
         * second is the nested key.
         */
        private const val STR_NUMBER = "number"
        private const val STR_PHONE = CommonDataKinds.Phone.CONTENT_ITEM_TYPE
        private const val STR_EMAIL = CommonDataKinds.Email.CONTENT_ITEM_TYPE

        private const val RAW_CONTACT_ID = "raw_contact_id"
        private const val DATA_TABLE = "data"
        private const val DATA_TYPE = "type"
        private const val IS_DEFAULT = "is_default"
        private const val IS_PRIMARY = "is_primary"
        private const val IS_SUPER_PRIMARY = "is_super_primary"

        private const val NUMBER = "number"
        private const val NORMALIZED_NUMBER = "normalized_number"

        private const val EMAIL_DATA = "email"

        private const val LABEL = "label"
        private const val DATA_3 = "data3"
    }
}
