/*
 * Answers a request for a contact's high-definition photo. The request message is parsed into
 * SaContactB2HighPhotoModel, and ContactPhotoSyncManager.getPhotoData returns a triple: whether an
 * HD photo exists, sync data JSON, and contactGBI. The same model becomes the response: its msgId
 * is replaced, its result is set, and it is sent first as a message. Only when a photo exists is
 * the image fetched and passed, with the sync data and contactGBI, to sendDBJSONModelToConsumer
 * with checkCache true. A JSONException ends the handler with only a log line.
 */
package com.samsung.android.companionapps.contacts.command

import com.samsung.android.companionapps.contacts.datamodel.SaContactB2HighPhotoModel
import com.samsung.android.companionapps.contacts.sdk.ContactPhotoSyncManager
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import org.json.JSONException

class GetContactPhotoCommand(
    private val commandData: CommandData,
    private val nodeId: String,
    private val sendDBJSONModelToConsumer: (data: Any, checkCache: Boolean) -> Unit,
    private val photoSyncManager: ContactPhotoSyncManager,
    private val sendMessage: (destinationNodeId: String, message: String, prioritize: Boolean) -> Unit,
) : CommandInterface {
    companion object {
        private const val TAG = "GetContactPhotoCommand"
        private const val RES_GET_PHOTO_CONTACT = "contacts-getphoto-rsp"
    }

    override fun execute() {
        SaContactB2LogUtil.i(TAG, "execute!")
        getContactHdPhoto(commandData.message)
    }

    private fun getContactHdPhoto(message: String) {
        try {
            val highPhotoModel = SaContactB2HighPhotoModel(message)
            val contactId = highPhotoModel.contactId
            SaContactB2LogUtil.i(TAG, "contact id of the photo = $contactId")

            // Send high definition photo data
            val result = photoSyncManager.getPhotoData(contactId)
            // Fields of the triple are used by position, so a change to getPhotoData's return
            // order must be matched here.
            val hasHighDefinitionPhoto = result.first
            val syncDataJson = result.second
            val contactGBI = result.third

            SaContactB2LogUtil.i(TAG, "has HD photo? $hasHighDefinitionPhoto")
            highPhotoModel.msgId = RES_GET_PHOTO_CONTACT
            highPhotoModel.setResult(hasHighDefinitionPhoto)

            val messageWearable = highPhotoModel.toJson().toString()
            // Sent whether or not a photo exists, so the requester gets the result before any
            // file.
            sendMessage(nodeId, messageWearable, false)

            if (hasHighDefinitionPhoto) {
                val photoSize = highPhotoModel.photoSize
                // photoSize fills both size arguments; this call passes false where the profile
                // variant passes true.
                val photoFile = photoSyncManager.getHighDefinitionPhoto(contactId, photoSize, photoSize, false)
                if (photoFile != null) {
                    val file = highPhotoModel.toSendFile(photoFile, photoSize, contactId, syncDataJson, contactGBI)
                    sendDBJSONModelToConsumer(file, true)
                    SaContactB2LogUtil.i(TAG, "sendDBJSONModelToConsumer end ")
                } else {
                    // The requester has already been told a photo exists, but no file follows.
                    SaContactB2LogUtil.e(TAG, "bytePhoto is null")
                }
            }
        } catch (e: JSONException) {
            SaContactB2LogUtil.e(TAG, "exception is occurred during getMyProfilePhoto! " + e.message)
        }
    }
}
