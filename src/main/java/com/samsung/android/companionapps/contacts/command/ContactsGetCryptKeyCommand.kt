/*
 * Answers a crypt-key request with a response carrying the request's "requestId", then calls
 * sendKey, in that order. A message that is not JSON or lacks "requestId" throws before anything
 * is sent, so neither the response nor the key goes out and only "failure" is logged.
 */
package com.samsung.android.companionapps.contacts.command

import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * Command to handle Contacts Get Crypt Key request.
 */
class ContactsGetCryptKeyCommand(
    private val commandData: CommandData,
    private val nodeId: String,
    private val sendMessage: (String, String, Boolean) -> Unit,
    private val sendKey: () -> Unit
) : CommandInterface {

    companion object {
        private const val TAG = "ContactsGetCryptKeyCommand"

        // Response message
        private const val RES_CONTACTS_GET_CRYPT_KEY = "contacts-getcryptkey-rsp"
    }

    override fun execute() {
        SaContactB2LogUtil.i(TAG, "execute!")
        contactsGetCryptKey(commandData.message)
    }

    /**
     * Handle contacts get crypt key request.
     * Send response and then send the encryption key.
     */
    private fun contactsGetCryptKey(message: String) {
        // The outcome is only logged; nothing is returned to the caller or sent to the peer.
        var result: String
        try {
            val requestId = getRequestId(message)

            val sendMessageObj = JSONObject()
            sendMessageObj.put("msgId", RES_CONTACTS_GET_CRYPT_KEY)
            sendMessageObj.put("requestId", requestId)
            SaContactB2LogUtil.i(TAG, "send message : $sendMessageObj")
            sendMessage(nodeId, sendMessageObj.toString(), false)
            // Reached only after sendMessage has returned, so the key never goes out ahead of the
            // response.
            sendKey()
            result = "success"
        } catch (e: JSONException) {
            result = "failure"
            SaContactB2LogUtil.i(TAG, "JSONException ${e.message}")
        }
        SaContactB2LogUtil.i(TAG, "result : $result")
    }

    /**
     * Extract request ID from message.
     */
    private fun getRequestId(message: String): String {
        // getString throws JSONException when the key is missing, and contactsGetCryptKey catches
        // it.
        return JSONObject(message).getString("requestId")
    }
}
