package com.samsung.android.companionapps.contacts.datamodel

import org.json.JSONException
import org.json.JSONObject

/**
 * The "meta_data" part of a contacts transfer: how many contacts are sent in all, and which file
 * of how many this one is, so the watch knows when the last file has arrived.
 */
class SaContactB2MetaDataBuilderModel(
    private val totalNumberOfContacts: Int,
    private val fileIndex: Int,
    private val totalNumberOfFiles: Int
) : SaContactB2JsonSerializable {

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val json = JSONObject()
        json.put(TOTAL_NUMBER_OF_CONTACTS, totalNumberOfContacts)
        json.put(FILE_INDEX, fileIndex)
        json.put(TOTAL_NUMBER_OF_FILES, totalNumberOfFiles)
        return json
    }

    companion object {
        private const val TOTAL_NUMBER_OF_CONTACTS = "total_number_of_contacts"
        private const val FILE_INDEX = "file_index"
        private const val TOTAL_NUMBER_OF_FILES = "total_number_of_files"
    }
}
