/*
 * Answers a request for the user's own profile photo in high definition. It follows the same
 * pattern as GetContactPhotoCommand: the request is parsed into SaContactB2HighPhotoModel, the
 * model is sent back with msgId replaced and the result set, and only if a photo exists is it
 * fetched and passed as a file to sendDBJSONModelToConsumer with checkCache true. Unlike the
 * contact variant, existence comes from hasHighDefinitionPhotoForProfile, and the file carries no
 * sync data or contactGBI.
 */
package com.samsung.android.companionapps.contacts.command

import com.samsung.android.companionapps.contacts.datamodel.SaContactB2HighPhotoModel
import com.samsung.android.companionapps.contacts.sdk.ContactPhotoSyncManager
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import org.json.JSONException

class GetMyProfilePhotoCommand(
    private val commandData: CommandData,
    private val nodeId: String,
    private val sendDBJSONModelToConsumer: (data: Any, checkCache: Boolean) -> Unit,
    private val photoSyncManager: ContactPhotoSyncManager,
    private val sendMessage: (destinationNodeId: String, message: String, prioritize: Boolean) -> Unit,
) : CommandInterface {
    companion object {
        private const val TAG = "GetMyProfilePhotoCommand"
        private const val RES_GET_PHOTO_MY_PROFILE = "contacts-getmyprofilephoto-rsp"
    }

    override fun execute() {
        SaContactB2LogUtil.i(TAG, "execute!")
        getMyProfilePhoto(commandData.message)
    }

    private fun getMyProfilePhoto(message: String) {
        try {
            val highPhotoModel = SaContactB2HighPhotoModel(message)
            val contactId = highPhotoModel.contactId
            SaContactB2LogUtil.i(TAG, "contact id of the photo = $contactId")

            // Send high definition photo data
            val hasHighDefinitionPhoto = photoSyncManager.hasHighDefinitionPhotoForProfile(contactId)
            SaContactB2LogUtil.i(TAG, "has HD photo? $hasHighDefinitionPhoto")
            highPhotoModel.msgId = RES_GET_PHOTO_MY_PROFILE
            highPhotoModel.setResult(hasHighDefinitionPhoto)

            val messageWearable = highPhotoModel.toJson().toString()
            sendMessage(nodeId, messageWearable, false)

            if (hasHighDefinitionPhoto) {
                val photoSize = highPhotoModel.photoSize
                // Passes true as the last argument, where the contact variant passes false.
                val photoFile = photoSyncManager.getHighDefinitionPhoto(contactId, photoSize, photoSize, true)

                if (photoFile != null) {
                    // Uses the three-argument toSendFile, with no sync data or contactGBI.
                    sendDBJSONModelToConsumer(highPhotoModel.toSendFile(photoFile, photoSize, contactId), true)
                } else {
                    SaContactB2LogUtil.e(TAG, "bytePhoto is null")
                }
            }
        } catch (e: JSONException) {
            // Ends the handler with only a log line. If the exception comes after sendMessage, the
            // response has already gone out but no file follows.
            SaContactB2LogUtil.e(TAG, "exception is occurred during getMyProfilePhoto! " + e.message)
        }
    }
}
