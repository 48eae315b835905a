/*
 * Receives Wearable Data Layer events for contacts sync and routes them to NodeManager by node id.
 * A channel opened on /contacts_watch/<key> is an incoming transfer: without permissions or on
 * another path it is closed, otherwise it is passed on. Input closing on that path reports a
 * finished receive. Output closing on /contacts_mobile/<key> reports a finished send and then
 * closes the channel. Messages must be JSON with a msgId. Data clear replies that show the clear
 * finished set the shared clear status to 2 instead of reaching NodeManager, and that change lets
 * ContactsCompanion resume its pending sync.
 */
package com.samsung.android.companionapps.contacts

import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.DataLayerUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2Utils
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.StandardCharsets

class ContactsWearableListenerService: WearableListenerService() {

    override fun onChannelOpened(channel: ChannelClient.Channel) {
        super.onChannelOpened(channel)
        SaContactB2LogUtil.secI(TAG, "onChannelOpened! path: %s from: %s".format(channel.getPath(), channel.nodeId))
        // Without permissions the channel is closed, and NodeManager never sees it.
        if (!SaContactB2Utils.hasPermissions()) {
            DataLayerUtil.closeChannelAsync(
                channel, ApplicationUtil.getAppContext()
            ) { result -> logChannelOpened(channel, result) }
            return
        }
        // The path must be longer than the prefix. For example, "/contacts_watch" alone is
        // rejected, while "/contacts_watch/abc" yields key "abc".
        if (!channel.getPath().startsWith(SYNC_URI_PATH) || channel.getPath().length <= SYNC_URI_PATH.length) {
            SaContactB2LogUtil.i(TAG, "not support path! " + channel.getPath())
            DataLayerUtil.closeChannelAsync(
                channel, ApplicationUtil.getAppContext()
            ) { result -> logChannelOpenedFallback(channel, result) }
            return
        }

        // The key follows the path prefix and its separator
        val key = channel.getPath().substring(SYNC_URI_PATH.length + 1)
        NodeManager.onTransferRequested(channel.nodeId, key, channel)
    }

    override fun onInputClosed(channel: ChannelClient.Channel, closeReason: Int, appSpecificErrorCode: Int) {
        super.onInputClosed(channel, closeReason, appSpecificErrorCode)
        // Expects "/contacts_watch/<key>". Other or shorter paths are logged and ignored.
        if (!channel.getPath().startsWith(SYNC_URI_PATH) || channel.getPath().length <= SYNC_URI_PATH.length) {
            SaContactB2LogUtil.i(TAG, "not support path! " + channel.getPath())
            return
        }
        val key = channel.getPath().substring(SYNC_URI_PATH.length + 1)
        SaContactB2LogUtil.d(TAG, "receiving file is completed! %s".format(key))
        // false here and true in onOutputClosed tell NodeManager which direction finished.
        NodeManager.onTransferCompleted(channel.nodeId, key, false)
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        super.onMessageReceived(messageEvent)
        // The payload is decoded as UTF-8 text and parsed as JSON by the helpers below.
        val message = String(messageEvent.getData(), StandardCharsets.UTF_8)
        val path = messageEvent.getPath()
        val nodeId: String? = messageEvent.sourceNodeId
        SaContactB2LogUtil.secI(TAG, "onMessageReceived: %s, path:%s, from:%s".format(message, path, nodeId))
        // Invalid JSON or a missing msgId gives null, and the message is dropped.
        if (getMessageId(message) == null) {
            SaContactB2LogUtil.d(TAG, "invalid message id!")
            return
        }
        // A finished clear is consumed here and not forwarded. The preference listener in
        // ContactsCompanion reacts to the status change.
        if (isWatchDataClearFinished(message)) {
            SaContactB2LogUtil.i(TAG, "watch data clear job is finished!")
            // 2: the watch data clear has finished
            SaContactB2Utils.setWatchDataClearedStatus(2)
            return
        }
        NodeManager.onMessageReceived(messageEvent.sourceNodeId, message)
    }

    override fun onOutputClosed(channel: ChannelClient.Channel, closeReason: Int, appSpecificErrorCode: Int) {
        super.onOutputClosed(channel, closeReason, appSpecificErrorCode)
        // Outgoing transfers use the phone-side prefix, and the same length rule applies as for
        // incoming paths.
        if (!channel.getPath().startsWith(SYNC_MOBILE_URI_PATH) || channel.getPath().length <= SYNC_MOBILE_URI_PATH.length) {
            SaContactB2LogUtil.i(TAG, "not support path! " + channel.getPath())
            return
        }
        val key = channel.getPath().substring(SYNC_MOBILE_URI_PATH.length + 1)
        SaContactB2LogUtil.d(TAG, "sending file is completed! %s".format(key))
        NodeManager.onTransferCompleted(channel.nodeId, key, true)
        // Closed only after NodeManager has been told the send finished.
        DataLayerUtil.closeChannelAsync(
            channel, ApplicationUtil.getAppContext()
        ) { result -> logChannelClosed(channel, result) }
    }

    /**
     * A clear reply always means finished, and a state reply depends on isFinished. For example,
     * {"msgId":"contacts-data-clear-state-rsp","isFinished":false} returns false, and the message
     * then goes to NodeManager.
     */
    private fun isWatchDataClearFinished(message: String): Boolean {
        val mid = getMessageId(message)
        if (mid == CONTACTS_DATA_CLEAR_RSP) {
            return true
        }
        if (mid == CONTACTS_DATA_CLEAR_STATE_RSP) {
            return getDataClearState(message)
        }
        return false
    }

    /**
     * A missing or non-boolean isFinished makes getBoolean throw, which is logged and counted as
     * not finished.
     */
    private fun getDataClearState(message: String): Boolean {
        try {
            return JSONObject(message).getBoolean(CONTACTS_DATA_CLEAR_STATE_IS_FINISHED)
        } catch (e: JSONException) {
            SaContactB2LogUtil.e(TAG, "JSONException", e)
            return false
        }
    }

    /**
     * getString throws when msgId is absent, so both a bad payload and a missing id give null.
     */
    private fun getMessageId(message: String): String? {
        try {
            return JSONObject(message).getString(MSG_ID)
        } catch (e: JSONException) {
            SaContactB2LogUtil.e(TAG, "JSONException", e)
            return null
        }
    }

    companion object {
        private const val TAG = "SyncService"
        private const val MSG_ID = "msgId"
        private const val CONTACTS_DATA_CLEAR_RSP = "contacts-data-clear-rsp"
        private const val CONTACTS_DATA_CLEAR_STATE_RSP = "contacts-data-clear-state-rsp"
        private const val CONTACTS_DATA_CLEAR_STATE_IS_FINISHED = "isFinished"
        private const val SYNC_MOBILE_URI_PATH = "/contacts_mobile"
        private const val SYNC_URI_PATH = "/contacts_watch"

        // The channel closes' outcomes (ChannelSuccessListener 0 to 2): each is only logged.
        @JvmStatic
        fun logChannelClosed(channel: ChannelClient.Channel, result: Void?) {
            SaContactB2LogUtil.i(TAG, "channel closed successfully: $channel")
        }

        @JvmStatic
        fun logChannelOpened(channel: ChannelClient.Channel, result: Void?) {
            SaContactB2LogUtil.i(TAG, "channel closed successfully: $channel")
        }

        @JvmStatic
        fun logChannelOpenedFallback(channel: ChannelClient.Channel, result: Void?) {
            SaContactB2LogUtil.i(TAG, "channel closed successfully: $channel")
        }
    }

}
