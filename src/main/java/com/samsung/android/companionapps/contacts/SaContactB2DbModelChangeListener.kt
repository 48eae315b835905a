/*
 * Callbacks a contact-data loader uses to hand over finished JSON, with contact counts for
 * multi-file loads, and to send messages to a node.
 */
package com.samsung.android.companionapps.contacts

import org.json.JSONObject

interface SaContactB2DbModelChangeListener {
    fun onContactPhotoLoadComplete(jsonObject: JSONObject)

    fun onDataModelLoadComplete(jsonObject: JSONObject?, numberOfContacts: Int)

    fun onMultipleFileChangeTypeLoadComplete(jsonObject: JSONObject, numberOfContacts: Int)

    fun onSendMessage(nodeId: String, msg: String)

    fun onSendMessage(nodeId: String, msg: String, withCloud: Boolean)

    fun onSpeedDialDataLoadComplete(jsonObject: JSONObject, numberOfContacts: Int)
}
