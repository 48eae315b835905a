/*
 * Serializes one raw contact row to JSON, either as a full record through toJson or as an id-only
 * record through toDeleteJSON. The primary constructor only parses id; the secondary one calls it
 * first and then fills the other fields, keeping defaults when inputs are null, zero or negative.
 * toJson reads displayRawContactId, which is lateinit, so it needs an instance built through the
 * secondary constructor, while toDeleteJSON works with either.
 */
package com.samsung.android.companionapps.contacts.datamodel

import org.json.JSONException
import org.json.JSONObject

internal class SaContactB2RawContactRowModel(id: String) : SaContactB2JsonSerializable {
    private val id: Int
    private var contactId: Int = 0
    private var displayName: String = ""
    private var starred: Boolean = false
    private lateinit var displayRawContactId: String
    private var hasPicture: Boolean = false
    private var imageRawContactId: String? = null
    private var isEmergency: Boolean = false
    private var secPreferredName: String? = null
    private var secPreferredId: String? = null
    /**
     * -1 means there is no favourite order, and it stays so unless starred is positive.
     */
    private var secStarredOrder: Long = -1
    private var secPreferredSim: String? = null

    constructor(
        id: String,
        contactId: String,
        starred: Int,
        displayName: String,
        isEmergency: Boolean,
        photoId: Int,
        displayRawContactId: String,
        imageRawContactId: String?,
        secPreferredName: String?,
        secPreferredId: String?,
        secStarredOrder: Long,
        secPreferredSim: String?
    ) : this(id) {
        // contactId must also parse as an int, or construction throws NumberFormatException.
        this.contactId = contactId.toInt()
        // The order is kept only for starred contacts; for example starred 0 with order 5 leaves
        // secStarredOrder at -1.
        if (starred > 0) {
            this.starred = true
            this.secStarredOrder = secStarredOrder
        }
        this.displayName = displayName
        this.isEmergency = isEmergency
        this.displayRawContactId = displayRawContactId
        if (null != imageRawContactId) {
            this.imageRawContactId = imageRawContactId
        }
        // Only a positive photoId counts as a picture; 0 or a negative value leaves hasPicture
        // false.
        if (photoId > 0) {
            hasPicture = true
        }
        if (null != secPreferredName) {
            this.secPreferredName = secPreferredName
        }
        if (null != secPreferredId) {
            this.secPreferredId = secPreferredId
        }
        if (null != secPreferredSim) {
            this.secPreferredSim = secPreferredSim
        }
    }

    /**
     * Runs as part of the primary constructor, so both constructors parse id here before the
     * secondary body runs; a non-decimal id throws NumberFormatException.
     */
    init {

        this.id = id.toInt()
    }

    @Throws(JSONException::class)
    fun toDeleteJSON(): JSONObject {
        val rawContactJSON = JSONObject()

        rawContactJSON.put("id", this.id)

        return rawContactJSON
    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val rawContactJSON = JSONObject()

        rawContactJSON.put("id", this.id)
        rawContactJSON.put("contact_id", this.contactId)
        // Values that parse as an int are written as ints, and anything else as the raw string:
        // "12" gives 12, while "12a" or "3000000000", which exceeds the int range, stays a string.
        try {
            rawContactJSON.put(
                "display_name_raw_contact_id",
                Integer.parseInt(this.displayRawContactId)
            )
        } catch (nfe: NumberFormatException) {
            rawContactJSON.put(
                "display_name_raw_contact_id",
                this.displayRawContactId
            )
        }

        if (null != this.imageRawContactId) {
            try {
                rawContactJSON.put(
                    "image_raw_contact_id",
                    Integer.parseInt(this.imageRawContactId)
                )
            } catch (nfe: NumberFormatException) {
                rawContactJSON.put(
                    "image_raw_contact_id",
                    this.imageRawContactId
                )
            }
        } else {
            // A missing image id is written as the number 0 rather than left out.
            rawContactJSON.put("image_raw_contact_id", 0)
        }
        rawContactJSON.put("is_favorite", this.starred)
        rawContactJSON.put("display_name", this.displayName)
        rawContactJSON.put("is_emergency", this.isEmergency)
        rawContactJSON.put("has_photo", this.hasPicture)

        if (null != this.secPreferredName) {
            rawContactJSON.put(
                "sec_preferred_phone_account_name",
                this.secPreferredName
            )
        }

        // A missing preferred account id also becomes 0, while a present one stays a string.
        if (null != this.secPreferredId) {
            rawContactJSON.put(
                "sec_preferred_phone_account_id",
                this.secPreferredId
            )
        } else {
            rawContactJSON.put("sec_preferred_phone_account_id", 0)
        }

        // Only positive orders are written, so unstarred rows (order -1) and an order of 0 leave
        // out favorite_order.
        if (0 < this.secStarredOrder) {
            rawContactJSON.put("favorite_order", this.secStarredOrder)
        }

        if (null != this.secPreferredSim) {
            rawContactJSON.put("sec_preferred_sim", this.secPreferredSim)
        }
        return rawContactJSON
    }
}
