/*
 * Turns one contact data row into JSON. The row may be a phone, email, structured name or profile
 * relation, selected by comparing mimeType with literal MIME strings; other types get only
 * raw_contact_id and an empty "data" object. toJson creates the nested "data" object, then calls
 * the matching set method. That method writes the top-level type and flags and maps the generic
 * data1 to data9 columns onto named keys. Output depends on the device: the manufacturer check can
 * clear name parts, and the Samsung check controls the speed-dial fields. Because setNameData
 * assigns to the data fields, one toJson call can change what a later call produces.
 */
package com.samsung.android.companionapps.contacts.datamodel

import android.os.Build
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2Utils
import org.json.JSONException
import org.json.JSONObject

class SaContactB2DataRowModel(
    private val mimeType: String?,
    private val rawContactId: String?,
    private val isPrimary: Boolean,
    private val isSuperPrimary: Boolean,
    private val data1: String?,
    private var data2: String?,
    private var data3: String?,
    private var data4: String?,
    private var data5: String?,
    private var data6: String?,
    private val data7: String?,
    private val data8: String?,
    private val data9: String?,
    private val preferredName: String?,
    private val preferredId: String?,
    private val speedDialKey: Long,
    private val speedDialKeyList: String?
) : SaContactB2JsonSerializable {

    /**
     * True only when the row is both primary and super-primary; the phone and email outputs send
     * it as is_default.
     */
    private val isDefault = isPrimary && isSuperPrimary

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val json = JSONObject()

        json.put("data", JSONObject())

        // A numeric id such as "12" goes out as the number 12; null or non-numeric text falls to
        // -1, and the original field value is written in its place.
        val rawContactId = getIntValue(rawContactId, -1)

        if (rawContactId > -1) {
            json.put("raw_contact_id", rawContactId)
        } else {
            json.put("raw_contact_id", this.rawContactId)
        }

        when (mimeType) {
            "vnd.android.cursor.item/phone_v2" -> {
                setNumberData(json)
            }

            "vnd.android.cursor.item/email_v2" -> {
                setEmailData(json)
            }

            "vnd.android.cursor.item/name" -> {
                setNameData(json)
            }

            "vnd.android.cursor.item/profile_relation" -> {
                setRelationData(json)
            }
        }
        return json
    }

    /**
     * Null is handled before parsing, so only non-numeric text reaches the catch and is logged.
     */
    private fun getIntValue(data: String?, defaultValue: Int): Int {
        var returnInt = defaultValue
        if (data == null) {
            return defaultValue
        }
        try {
            returnInt = Integer.parseInt(data)
        } catch (e: NumberFormatException) {
            SaContactB2LogUtil.e(TAG, "get int value error! $e")
        }
        return returnInt
    }

    /**
     * True only if each argument is exactly one char and the two form a high/low surrogate pair in
     * either order; empty strings fail on the index access guard never being reached because
     * length 0 is not greater than 1, so they would throw.
     */
    private fun isSurrogatePair(first: String?, second: String?): Boolean {
        if (first == null || second == null || 1 < first.length || 1 < second.length) {
            return false
        }
        return Character.isSurrogatePair(first[0], second[0])
                || Character.isSurrogatePair(second[0], first[0])
    }

    private fun isVivoDevice(): Boolean = Build.MANUFACTURER == MANUFACTURER_VIVO

    private fun setEmailData(jsonObject: JSONObject) {
        jsonObject.put("type", "email")
        jsonObject.put("is_default", this.isDefault)
        jsonObject.put("is_primary", this.isPrimary)
        jsonObject.put("is_super_primary", this.isSuperPrimary)

        val jsonObject2 = jsonObject.getJSONObject("data")
        jsonObject2.put("email", data1)

        // Default 0 makes a missing or unparsable type count as custom, so the label is written.
        val data2Int = getIntValue(data2, 0)
        jsonObject2.put("type", data2Int)

        if (data2Int == 0) {
            jsonObject2.put("label", data3)
        }

    }

    private fun setNameData(jsonObject: JSONObject) {
        jsonObject.put("type", "name")

        // Only on that manufacturer, when given and family name are each a lone surrogate half,
        // the five name parts data2 to data6 are cleared before output. The phonetic fields data7
        // to data9 are still sent. Because the fields themselves are nulled, later calls see the
        // cleared values.
        if (isVivoDevice() && isSurrogatePair(data2, data3)) {
            SaContactB2LogUtil.e(TAG, "surrogate pair which is made by vivo is existing!")
            data2 = null
            data3 = null
            data4 = null
            data5 = null
            data6 = null
        }

        val jsonObject2 = jsonObject.getJSONObject("data")
        jsonObject2.put("first", data2)
        jsonObject2.put("last", data3)
        jsonObject2.put("prefix", data4)
        jsonObject2.put("middle", data5)
        jsonObject2.put("suffix", data6)
        jsonObject2.put("phonetic_first", data7)
        jsonObject2.put("phonetic_middle", data8)
        jsonObject2.put("phonetic_last", data9)
    }

    private fun setNumberData(jsonObject: JSONObject) {
        jsonObject.put("type", "number")
        jsonObject.put("is_default", this.isDefault)
        jsonObject.put("is_primary", this.isPrimary)
        jsonObject.put("is_super_primary", this.isSuperPrimary)
        val jsonObject2: JSONObject = jsonObject.getJSONObject("data")
        jsonObject2.put("number", data1)
        // The normalized number is read from data4, not data1.
        jsonObject2.put("normalized_number", data4)

        // Default -1 leaves "type" and "label" out when data2 is missing or not numeric.
        val data2Int = getIntValue(data2, -1)

        if (data2Int > -1) {
            jsonObject2.put("type", data2Int)
            if (data2Int == 0) {
                jsonObject2.put("label", data3)
            }

        }

        if (preferredName != null) {
            jsonObject2.put("preferred_phone_account_component_name", preferredName)
        }
        if (preferredId != null) {
            jsonObject2.put("preferred_phone_account_id", preferredId)
        }

        // Written whenever non-null, whatever the type, so a type-0 row carries data3 under both
        // "label" and "data3".
        if (data3 != null) {
            jsonObject2.put("data3", data3)
        }

        // Sent only on Samsung devices, and only for keys 0 or greater, so a negative key means
        // none.
        if (SaContactB2Utils.isSamsungDevice() && speedDialKey >= 0) {
            jsonObject2.put("speed_dial_key", speedDialKey)
        }

        if (SaContactB2Utils.isSamsungDevice() && !speedDialKeyList.isNullOrEmpty()) {
            jsonObject2.put("speed_dial_key_list", speedDialKeyList)
        }
    }

    private fun setRelationData(jsonObject: JSONObject) {
        jsonObject.put("type", "profile_relation")

        val jsonObject2 = jsonObject.getJSONObject("data")
        // The relation id falls back to 0 when data2 is missing or not numeric; the name is added
        // only when it is non-empty.
        jsonObject2.put("relation_id", getIntValue(data2, 0))
        if (!data3.isNullOrEmpty()) {
            jsonObject2.put("relation_name", data3)
        }
    }

    companion object {
        private const val TAG = "ContactDataRowModel"
        private const val MANUFACTURER_VIVO = "vivo"
    }
}
