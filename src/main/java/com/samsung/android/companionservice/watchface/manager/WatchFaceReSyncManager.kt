package com.samsung.android.companionservice.watchface.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionservice.watchapps.watchappsstore.featured.FeatureCallbackDispatcher
import com.samsung.android.companionservice.watchface.util.WFLog

/**
 * Re-syncs one watch face with the watch on request. WatchFaceReSyncFeature.requestReSync
 * broadcasts ACTION_REQUEST_RESYNC with the watch's node and the face's package (and class); the
 * manager then asks that node, over the watch face message path, to send the face's data again.
 * The watch answers through the usual watch face messages; the send's outcome is only logged.
 */
class WatchFaceReSyncManager(private val context: Context) {

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action != WatchFaceReSyncFeature.ACTION_REQUEST_RESYNC) return
            // A request without node or package names nothing to resync.
            val node = intent.getStringExtra(WatchFaceReSyncFeature.KEY_NODE) ?: return
            val packageName = intent.getStringExtra(WatchFaceReSyncFeature.KEY_PACKAGE_NAME) ?: return
            requestReSync(node, packageName, intent.getStringExtra(WatchFaceReSyncFeature.KEY_CLASS_NAME))
        }
    }

    /** Starts listening for resync requests; the broadcasts come from this app only. */
    fun register() {
        val filter = buildResyncFilter()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }

    fun unregister() {
        context.unregisterReceiver(receiver)
    }

    fun requestReSync(node: String, packageName: String, className: String?) {
        WFLog.d(TAG, "requestReSync() : node=$node, packageName=$packageName, className=$className")
        DataLayer.send(context, node, MESSAGE_PATH, ResyncReqMessage(packageName, className).payload, response)
    }

    /** Where the outcome of this manager's requests goes. */
    private val response = object : DataLayer.Response {
        override fun onResponse(response: String) {
            handleResponse(this@WatchFaceReSyncManager, response)
        }
    }

    /**
     * The resync request of one face: a watch face module DataMap (msgId, package and class
     * names), built once, and its bytes as they are sent.
     */
    class ResyncReqMessage(val packageName: String, val className: String?) {
        @Suppress("UNCHECKED_CAST")
        val dataMap: DataMap by lazy(ResyncRequestSupplier(this, 0) as () -> DataMap)

        @Suppress("UNCHECKED_CAST")
        val payload: ByteArray by lazy(ResyncRequestSupplier(this, 1) as () -> ByteArray)

        companion object {
            @JvmStatic
            fun computeFirstLazyValue(message: ResyncReqMessage): DataMap = DataMap().apply {
                putString("msgId", MSG_ID)
                putString("packageName", message.packageName)
                // A missing class asks for every face of the package.
                putString("className", message.className.orEmpty())
            }

            @JvmStatic
            fun computeSecondLazyValue(message: ResyncReqMessage): ByteArray = message.dataMap.toByteArray()
        }
    }

    /** The Data Layer send of a request, whose outcome goes to a Response. */
    object DataLayer {
        interface Response {
            fun onResponse(response: String)
        }

        fun send(context: Context, nodeId: String, path: String, data: ByteArray, response: Response) {
            Wearable.getMessageClient(context).sendMessage(nodeId, path, data)
                .addOnSuccessListener { result -> handleSuccess(FeatureCallbackDispatcher(response, 2), result) }
                .addOnFailureListener { e -> notifyFailure(response, e) }
        }

        /** The send task succeeded: its result (the message's request id) goes to the callback. */
        @JvmStatic
        fun handleSuccess(callback: FeatureCallbackDispatcher, result: Any?) {
            callback.invoke(result)
        }

        /** The watch took the request with this request id. */
        @JvmStatic
        fun handleResponseResult(response: Response, requestId: Int) {
            response.onResponse("sent, request id $requestId")
        }

        @JvmStatic
        fun notifyFailure(response: Response, exception: Exception) {
            response.onResponse("failed, ${exception.message}")
        }

        /** A response for a send that has no manager behind it: the outcome is only logged. */
        @JvmStatic
        fun createDataLayerAction(dataLayer: DataLayer): Response = object : Response {
            override fun onResponse(response: String) {
                WFLog.d(TAG, "data layer send : $response")
            }
        }
    }

    companion object {
        private const val TAG = "WatchFaceReSyncManager"
        private const val MESSAGE_PATH = "/w_module_watchface/msg"
        private const val MSG_ID = "watchface_resync_request"

        /** The manager's resync action: the receiver that answers ACTION_REQUEST_RESYNC. */
        @JvmStatic
        fun createResyncAction(manager: WatchFaceReSyncManager): BroadcastReceiver = manager.receiver

        @JvmStatic
        fun handleResponse(manager: WatchFaceReSyncManager, response: String) {
            WFLog.d(TAG, "resync request : $response")
        }

        /** What the resync receiver listens for (StaticCallDispatcher 28). */
        @JvmStatic
        fun buildResyncFilter(): IntentFilter = IntentFilter(WatchFaceReSyncFeature.ACTION_REQUEST_RESYNC)
    }
}
