/*
 * Sends a lock request through the find-my-watch sender over a channel that hands each send's
 * failure to the given listener. It checks the path, target node and JSON fields of the one
 * message, and that the failure reaches the caller's listener.
 */
package com.samsung.android.companionservice.fmw

import com.google.gson.JsonParser
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.fmw.managers.FMWMessageSender
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import host.AppTestRunner

/** Find my watch: the phone's lock request as it goes to the watch, and a failed send. */
@RunWith(AppTestRunner::class)
class FMWMessageSenderTest {

    /** The message channel to the watch; this one fails every send with reason 7. */
    private class FailingChannel : CommonMessageSender {
        /**
         * Each send is recorded as JSON text, path and target node.
         */
        val sent = mutableListOf<Triple<String, String, String?>>()

        override fun send(
            jsonString: String,
            path: String,
            toNode: String?,
            successListener: CommonMessageSender.OnSuccessCallBack?,
            failedListener: CommonMessageSender.OnFailedCallBack?
        ): Int {
            sent += Triple(jsonString, path, toNode)
            // The failure is reported synchronously, before send returns, with the running count
            // as the data id, so the first send gets 1.
            failedListener?.onMessageSendFailed(sent.size, 7)
            return sent.size
        }
    }

    @Test
    fun lockRequestCarriesPinAndContactAndReportsAFailedSend() {
        val channel = FailingChannel()
        var failure: Pair<Int, Int>? = null

        FMWMessageSender(channel).sendFmwLockDeviceReq(
            "4821", "call 555-0100", "node-7", null,
            object : FMWMessageSender.OnFailedListener {
                override fun onMessageSendFailed(dataId: Int, reason: Int) {
                    failure = dataId to reason
                }
            })

        // single() fails unless exactly one message went out.
        val (json, path, node) = channel.sent.single()
        assertEquals("/w_apps_find_my_watch", path)
        assertEquals("node-7", node)
        val message = JsonParser.parseString(json).asJsonObject
        assertEquals("fmw-lockdevice-req", message["msg_id"].asString)
        assertEquals("4821", message["pin"].asString)
        assertEquals("call 555-0100", message["contact_info"].asString)
        // Data id 1 and reason 7 pass from the channel's callback to the sender's listener
        // unchanged.
        assertEquals(1 to 7, failure)
    }
}
