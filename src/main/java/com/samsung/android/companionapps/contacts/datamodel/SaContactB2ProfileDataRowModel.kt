/*
 * Turns one contact data row (a DataTableEntry) into a JSON object whose shape depends on the
 * row's MIME type. The constructor copies the entry's columns into fields. toJson builds an outer
 * object holding raw_contact_id and an empty data object, then hands it to the one setter chosen
 * by mimeType, which adds a type key and fills data. Rows with a null or unlisted MIME type, an
 * event whose type is not 3, or a photo that is missing or cannot be decoded come out with no type
 * key and an empty data object. The name setter may clear data2 to data6 in place, so that change
 * persists for later calls on the same instance.
 */
package com.samsung.android.companionapps.contacts.datamodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Base64
import com.samsung.android.companionapps.contacts.sdk.datamodel.DataTableEntry
import com.samsung.android.companionapps.contacts.utils.SaContactB2JsonDbMapping
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets
import org.json.JSONException
import org.json.JSONObject

internal class SaContactB2ProfileDataRowModel(dataTableEntry: DataTableEntry) :
    SaContactB2JsonSerializable {
    private val mimeType: String?
    private val rawContactId: String?
    private val data1: String?
    private var data2: String? = null
    private var data3: String? = null
    private var data4: String? = null
    private var data5: String? = null
    private var data6: String? = null
    private val data7: String?
    private val data8: String?
    private val data9: String?
    private val data10: String?
    private val data11: String?
    private val data15: ByteArray?
    private val isPrimary: Boolean
    private val isSuperPrimary: Boolean
    /**
     * True only when the row is both primary and super-primary; it is derived in init, not read
     * from the entry.
     */
    private val isDefault: Boolean

    /**
     * Parses a decimal int and falls back to defValue for null or non-numeric text; for example
     * "2" gives 2 and "home" gives defValue.
     */
    private fun getIntValue(`val`: String?, defValue: Int): Int {
        return `val`?.toIntOrNull() ?: defValue
    }

    /**
     * Same parsing for Long with -1 as the fallback, which toJson treats as "not numeric".
     */
    private fun getLongValue(`val`: String?): Long {
        return `val`?.toLongOrNull() ?: -1L
    }

    /**
     * workaround : handle the garbage text String object caused by vivo client bug.
     * Checks whether the two single-character strings form a surrogate pair in either order.
     */
    private fun isSurrogatePair(data2: String?, data3: String?): Boolean {
        // Each value must be exactly one char long; a whole surrogate pair held in one string has
        // length 2 and is not matched here.
        return if (data2 != null && data3 != null &&
            1 == data2.length && 1 == data3.length
        ) {
            Character.isSurrogatePair(data2[0], data3[0])
                    || Character.isSurrogatePair(data3[0], data2[0])
        } else false
    }

    /**
     * Compares the platform's Build.MANUFACTURER with MANUFACTURER_VIVO exactly, so letter case
     * matters.
     */
    private fun isVivoDevice(): Boolean {
        return Build.MANUFACTURER == MANUFACTURER_VIVO
    }

    /**
     * The is_default, is_primary and is_super_primary flags go on the outer object, while the
     * address, type and label go inside data.
     */
    private fun setEmailData(profileDataJSON: JSONObject) {
        profileDataJSON.put("type", "email")
        profileDataJSON.put("is_default", isDefault)
        profileDataJSON.put("is_primary", isPrimary)
        profileDataJSON.put("is_super_primary", isSuperPrimary)
        val dataJSON = profileDataJSON.getJSONObject("data")
        dataJSON.put("email", data1)
        // A missing or non-numeric type becomes 0, and type 0 is the only case that also writes
        // data3 as label; for example data2 "1" gives type 1 with no label.
        val type = getIntValue(data2, 0)
        dataJSON.put("type", type)
        if (0 == type) {
            dataJSON.put("label", data3)
        }
    }

    private fun setEmergencyInfoData(profileDataJSON: JSONObject) {
        profileDataJSON.put(
            "type",
            SaContactB2JsonDbMapping.EMERGENCY_INFO_DATA
        )
        // Columns are not in order here: blood_type comes from data5 and other from data4.
        val dataJSON = profileDataJSON.getJSONObject("data")
        dataJSON.put("medical_conditions", data1)
        dataJSON.put("allergies", data2)
        dataJSON.put("current_medications", data3)
        dataJSON.put("blood_type", data5)
        dataJSON.put("other", data4)
        dataJSON.put("first_name", data6)
        dataJSON.put("middle_name", data7)
        dataJSON.put("last_name", data8)
        dataJSON.put("address", data9)
        dataJSON.put("organ_donor", data10)
        dataJSON.put("all_medical_info", data11)
    }

    private fun setEventData(profileDataJSON: JSONObject) {
        // A missing type defaults to 0, which fails the check below, so such rows get no type key
        // and an empty data object.
        val type = getIntValue(data2, 0)
        if (3 != type) {
            // only events of type 3 are serialized
            return
        }
        profileDataJSON.put("type", "event")
        val eventJSON = profileDataJSON.getJSONObject("data")
        eventJSON.put("date", data1)
        eventJSON.put("type", type)
        // data15 is decoded as UTF-8 and only its first UTF-16 char is kept, so the bytes of "10"
        // yield "1"; null or empty bytes take the branch below.
        val lunar = data15?.let { String(it, StandardCharsets.UTF_8) }
        if (lunar.isNullOrEmpty()) {
            // On an org.json object, putting null removes the mapping, so the output has no lunar
            // key at all.
            eventJSON.put("lunar", null)
            return
        }
        val subChars = lunar.substring(0, 1)
        eventJSON.put("lunar", subChars)
    }

    /**
     * workaround : clears the name parts when a vivo device split a surrogate pair
     * across the first and last name
     */
    private fun setNameData(profileDataJSON: JSONObject) {
        profileDataJSON.put(
            "type",
            "name"
        )
        // Both conditions must hold. The assignments change the fields themselves, so a later
        // toJson call finds data2 and data3 null and the surrogate check no longer matches.
        if (isVivoDevice() && isSurrogatePair(data2, data3)) {
            SaContactB2LogUtil.e(TAG, "surrogate pair which is made by vivo is existing!")
            data2 = null
            data3 = null
            data4 = null
            data5 = null
            data6 = null
        }
        val dataJSON = profileDataJSON.getJSONObject("data")
        // Name parts come from data2 to data6 and phonetic parts from data7 to data9; data1 is not
        // written.
        dataJSON.put("first", data2)
        dataJSON.put("last", data3)
        dataJSON.put("prefix", data4)
        dataJSON.put("middle", data5)
        dataJSON.put("suffix", data6)
        dataJSON.put("phonetic_first", data7)
        dataJSON.put("phonetic_middle", data8)
        dataJSON.put("phonetic_last", data9)
    }

    private fun setNumberData(profileDataJSON: JSONObject) {
        profileDataJSON.put("type", "number")
        profileDataJSON.put("is_default", isDefault)
        profileDataJSON.put("is_primary", isPrimary)
        profileDataJSON.put("is_super_primary", isSuperPrimary)
        val dataJSON = profileDataJSON.getJSONObject("data")
        dataJSON.put("number", data1)
        // normalized_number comes from data4, not from a column next to the number.
        dataJSON.put("normalized_number", data4)
        // -1 marks a missing or non-numeric type, which omits both type and label; for example "0"
        // writes type 0 plus the label from data3, and "2" writes only type 2.
        val type = getIntValue(data2, -1)
        if (-1 < type) {
            dataJSON.put("type", type)
            if (0 == type) {
                dataJSON.put("label", data3)
            }
        }
        // data3 is also written under its own key whenever present, regardless of type, so with
        // type 0 it appears both as label and as data3.
        if (null != data3) {
            dataJSON.put("data3", data3)
        }
    }

    @Suppress("NestedBlockDepth")
    private fun setPhotoData(profileDataJSON: JSONObject) {
        if (null == data15) {
            // check whether thumbnail exist / or not
            return
        }
        // A null bitmap means the bytes are not an image the platform can decode, and the row is
        // left without a photo type.
        val bitmap = BitmapFactory.decodeByteArray(data15, 0, data15.size)

        // check whether thumbnail will be normal / or not
        if (null == bitmap) {
            return
        }
        profileDataJSON.put(
            "type",
            "photo"
        )
        val dataJSON = profileDataJSON.getJSONObject("data")
        // Only images no larger than 96 in both dimensions keep their original bytes; for example
        // 96x80 passes, while 97x40 is scaled.
        if (96 >= bitmap.height && 96 >= bitmap.width) {

            // small enough: encode the original bytes
            val imgBase64 = Base64.encodeToString(data15, Base64.DEFAULT)
            dataJSON.put("photo", imgBase64)
        } else {

            // scale the bitmap down to 96x96
            val smallBitamp = Bitmap.createScaledBitmap(
                bitmap,
                96,
                96,
                true
            )

            // compress the scaled bitmap to PNG bytes
            val bitmapByteStream = ByteArrayOutputStream()
            // Scaling ignores the aspect ratio, so a 200x100 image becomes 96x96. PNG is lossless,
            // so the quality value 100 does not change the output.
            smallBitamp.compress(
                Bitmap.CompressFormat.PNG,
                100,
                bitmapByteStream
            )
            // Base64.DEFAULT wraps lines, so the photo string contains newline characters.
            val imgBase64 =
                Base64.encodeToString(bitmapByteStream.toByteArray(), Base64.DEFAULT)
            dataJSON.put(
                "photo",
                imgBase64
            )
        }
    }

    private fun setProfileCardData(profileDataJSON: JSONObject) {
        profileDataJSON.put(
            "type",
            "profile_card"
        )
        // Profile cards carry no is_default key, unlike email and number rows.
        profileDataJSON.put("is_primary", isPrimary)
        profileDataJSON.put("is_super_primary", isSuperPrimary)
        val dataJSON = profileDataJSON.getJSONObject("data")
        dataJSON.put("description", data1)
        // data2 is passed through as text here, not parsed to an int as in the other setters.
        dataJSON.put("data2", data2)
        // The thumbnail bytes are encoded as they are, without the decode and resize used for
        // photo rows.
        if (null != data15) {
            dataJSON.put(
                "profile_card_thumbnail",
                Base64.encodeToString(data15, Base64.DEFAULT)
            )
        }
    }

    @Suppress("ComplexMethod")
    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val profileDataJSON = JSONObject()
        val dataJSON = JSONObject()
        profileDataJSON.put("data", dataJSON)
        // The local name shadows the field, so this.rawContactId below is the original string. A
        // numeric id such as "42" is written as the number 42, and anything else is written as the
        // raw string value.
        val rawContactId = getLongValue(rawContactId)
        if (-1 < rawContactId) {
            profileDataJSON.put("raw_contact_id", rawContactId)
        } else {
            profileDataJSON.put("raw_contact_id", this.rawContactId)
        }
        // Exactly one setter runs per row; MIME types not listed fall through and leave data
        // empty.
        if (null != mimeType) {
            when (mimeType) {
                "vnd.sec.cursor.item/profile_card" ->
                    setProfileCardData(profileDataJSON)
                "vnd.android.cursor.item/name" ->
                    setNameData(profileDataJSON)
                "vnd.android.cursor.item/phone_v2" ->
                    setNumberData(profileDataJSON)
                "vnd.android.cursor.item/contact_event" ->
                    setEventData(profileDataJSON)
                "vnd.android.cursor.item/email_v2" ->
                    setEmailData(profileDataJSON)
                "vnd.android.cursor.item/photo" ->
                    setPhotoData(profileDataJSON)
                "vnd.sec.cursor.item/emergency_info" ->
                    setEmergencyInfoData(profileDataJSON)
            }
        }
        return profileDataJSON
    }

    /**
     * This block runs after the property initializers above it, so it overwrites the null defaults
     * of data2 to data6; moved above those declarations, it would have its values reset to null.
     * isPrimary and isSuperPrimary must be assigned before isDefault reads them.
     */
    init {
        mimeType = dataTableEntry.mimeType
        rawContactId = dataTableEntry.rawContactId
        data1 = dataTableEntry.data1
        this.data2 = dataTableEntry.data2
        this.data3 = dataTableEntry.data3
        this.data4 = dataTableEntry.data4
        this.data5 = dataTableEntry.data5
        this.data6 = dataTableEntry.data6
        data7 = dataTableEntry.data7
        data8 = dataTableEntry.data8
        data9 = dataTableEntry.data9
        data10 = dataTableEntry.data10
        data11 = dataTableEntry.data11
        data15 = dataTableEntry.data15
        isPrimary = dataTableEntry.isPrimary > 0
        isSuperPrimary = dataTableEntry.isSuperPrimary > 0
        isDefault = isPrimary && isSuperPrimary
    }

    companion object {
        private const val TAG = "SaContactB2ProfileDataRowModel"
        private const val MANUFACTURER_VIVO = "vivo"
    }
}
