/*
 * Connection listener that logs the message type when the link comes up. If JSON data was given,
 * it then sends the session ID, JSON object, type and data through the companion service client.
 */
package com.samsung.android.waterplugin

import com.samsung.android.uhm.framework.ConnectionListener
import unnamed.StringFormatter

class ConnectionCallback(private val type: Int,private val jsonData: String?,private val sessionID: Int,private val jsonObject: String?) :
    ConnectionListener {

    override fun onConnected() {
        StringFormatter.logWithValue(
            StringBuilder("onConnected()::mIUHostManager.sendJSONDataFromApp() - messageID : "),
            CompanionServiceClient.TAG,
            type
        )
        if(jsonData != null)
            CompanionServiceClient.instance.sendJsonDataFromAppWithId(sessionID, jsonObject!!, type, jsonData)
    }

}
