/*
 * Parses a photo request message once, at construction, reading msgId, contactId, requestId and an
 * optional photoSize. A malformed message, or one lacking the required keys, makes the constructor
 * throw JSONException. Two outputs follow. toJson is a reply that echoes the ids with a result,
 * which stays "failure" until setResult(true). toSendFile is an "update" payload that carries one
 * Base64 photo for a single raw contact, nested as change type, contact entry, then data row.
 */
package com.samsung.android.companionapps.contacts.datamodel

import android.util.Base64
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SaContactB2HighPhotoModel(private val message: String) : SaContactB2JsonSerializable {

    var contactId: Long = 0L
        private set
    /**
     * Read from the message, and replaceable through setMsgId before toJson echoes it back.
     */
    internal var msgId: String? = null
    private var result: String = RESULT_FAILED
    private var requestId: Int = 0
    var photoSize: Int = 0
        private set

    init {
        this.fromJSON()
    }

    @Throws(JSONException::class)
    private fun fromJSON() {
        with(JSONObject(message)) {
            // getString throws if the key is absent; the chained case calls leave the id in
            // lowercase.
            this@SaContactB2HighPhotoModel.msgId = getString(MESSAGE_ID).uppercase().lowercase()

            contactId = getLong(CONTACT_ID)

            requestId = getInt(REQUEST_ID)

            // isNull is true for both an absent key and an explicit JSON null, so either gives 96;
            // {"photoSize":240} gives 240.
            photoSize = if (!isNull(PHOTO_SIZE_FROM_WATCH)) {
                getInt(PHOTO_SIZE_FROM_WATCH)
            } else {
                DEFAULT_SIZE
            }
        }
    }

    fun setMsgId(msgId: String?) {
        this.msgId = msgId
    }

    fun setResult(isSuccess: Boolean) {
        if (isSuccess) {
            this.result = RESULT_SUCCESS
        } else {
            this.result = RESULT_FAILED
        }
    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val json = JSONObject()

        json.put(MESSAGE_ID, msgId)
        json.put(CONTACT_ID, contactId)
        json.put(REQUEST_ID, requestId)
        json.put("result", result)

        return json
    }

    /**
     * The photoSize argument is written as given and is independent of the parsed property. dataId
     * and dataVersion are added only when non-null.
     */
    @Throws(JSONException::class)
    fun toSendFile(
        bytePhoto: ByteArray,
        photoSize: Int,
        rawContactId: Long,
        dataId: String? = null,
        dataVersion: String? = null
    ): JSONObject {
        // Base64.DEFAULT output includes line breaks, and they are sent inside the "photo" string.
        val encodedPhoto = Base64.encodeToString(bytePhoto, Base64.DEFAULT)

        val photoData = JSONObject().apply {
            put("photo", encodedPhoto)
            put(PHOTO_SIZE, photoSize)
        }

        val rawContact = JSONObject().apply {
            put(DATA_TYPE, CONTENT_TYPE_PHOTO)
            put("raw_contact_id", rawContactId)
            put(DATA_TABLE, photoData)

            if (dataId != null) {
                put("data_id", dataId)
            }
            if (dataVersion != null) {
                put("version", dataVersion)
            }
        }

        val rawContactList = JSONArray().put(rawContact)
        val dataList = JSONObject().put("data_list", rawContactList)

        val contactList = JSONArray().put(dataList)
        val changeType = JSONObject().apply {
            // Hard-coded to 1 because contactList always holds exactly the single entry built
            // above.
            put(NUMBER_OF_RAW_CONTACTS, 1)
            put("raw_contact_list", contactList)
        }

        return JSONObject().put("update", changeType)
    }

    companion object {
        private const val RESULT_FAILED = "failure"
        private const val RESULT_SUCCESS = "success"

        private const val DEFAULT_SIZE = 96

        private const val MESSAGE_ID = "msgId"
        private const val CONTACT_ID = "contactId"
        private const val REQUEST_ID = "requestId"

        private const val PHOTO_SIZE = "size"
        private const val PHOTO_SIZE_FROM_WATCH = "photoSize"

        private const val NUMBER_OF_RAW_CONTACTS = "number_of_raw_contacts"
        private const val DATA_TABLE = "data"

        private const val DATA_TYPE = "type"
        private const val CONTENT_TYPE_PHOTO = "photo"
    }

}
