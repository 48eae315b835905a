/*
 * Listens for Wearable data layer changes and node migrations and picks out the watch setting item
 * that lists supported features. It then tells a shared listener whether the FCC certificate
 * feature is among them. Both entry points filter items by path prefix and pass the first match to
 * one parser, which reads the feature list from the item's data map. The result goes through
 * onFCCIDSupportedDataItemChanged to the listener in the companion object, keyed by the item's URI
 * host. A listener must be registered before data arrives, or the result is lost.
 */
package com.samsung.android.companionservice.watchstatus.messenger

import com.google.android.gms.common.data.DataBufferIterator
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataItemBuffer
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionservice.watchstatus.WSTSLog

class AboutWatchMessageReceiver : WearableListenerService() {

    companion object {
        /**
         * Lives in the companion object, so every instance of this service reports to the same
         * listener. While it is null, results are dropped without notice.
         */
        var listener: AboutWatchMessageListener? = null
        fun setAboutWatchMessageReceiverListener(aboutWatchMessageListener: AboutWatchMessageListener) {
            listener = aboutWatchMessageListener
            WSTSLog.I("AboutWatchMessageReceiver", "setAboutWatchMessageReceiverListener()", "Listener is set")
        }
    }

    /**
     * Logs the URI parts, then reports true or false only when the data map has the feature list
     * key and that list is non-null. A missing key or a null list produces no callback. Any
     * exception, such as one from parsing the data map, is logged and swallowed.
     */
    private fun processWatchSettingInfoSupportFeature(dataItem: DataItem, caller: String = "onDataChanged") {
        try {
            val host = dataItem.uri.host
            WSTSLog.LI(
                TAG,
                "processWatchSettingInfoSupportFeature()",
                "uri  : " + dataItem.uri,
                host ?: ""
            )
            WSTSLog.I(
                TAG,
                "processWatchSettingInfoSupportFeature()",
                "uri scheme : " + dataItem.uri.scheme
            )
            WSTSLog.LI(
                TAG,
                "processWatchSettingInfoSupportFeature()",
                "uri host : " + host,
                host ?: ""
            )
            WSTSLog.LI(
                TAG,
                "processWatchSettingInfoSupportFeature()",
                "uri path : " + dataItem.uri.path
            )
            WSTSLog.I(TAG, "processWatchSettingInfoSupportFeature()", "caller : $caller")
            val dataMapItem: DataMapItem = DataMapItem.fromDataItem(dataItem)
            val dataMap: DataMap = dataMapItem.dataMap
            // Check if the dataMap has property
            if (dataMap.containsKey(AboutWatchStatusExchangeMessage.KEY_ARRAY_SUPPORT_FEATURE_LIST)) {
                val supportedFeatures: ArrayList<String>? =
                    dataMap.getStringArrayList(AboutWatchStatusExchangeMessage.KEY_ARRAY_SUPPORT_FEATURE_LIST)
                // Check if the list contains the supported feature
                supportedFeatures?.let { features ->
                    WSTSLog.I(
                        TAG,
                        "processWatchSettingInfoSupportFeature()",
                        "Supported features: $features"
                    )
                    // Example: a list such as ["x", "about_watch_fcc_certi_supported"] reports
                    // true. Any list without that exact token, including an empty one, reports
                    // false.
                    if (features.contains(AboutWatchStatusExchangeMessage.ABOUT_WATCH_FCC_CERTIFICATE_SUPPORTED)) {
                        onFCCIDSupportedDataItemChanged(host, true)
                    } else {
                        onFCCIDSupportedDataItemChanged(host, false)
                    }
                }
            }
        } catch (ex: Exception) {
            WSTSLog.LI(TAG, "processWatchSettingInfoSupportFeature()", "Error " + ex.localizedMessage)
            ex.printStackTrace()
        }
    }

    /**
     * Only TYPE_CHANGED events are inspected; deleted items are ignored.
     */
    override fun onDataChanged(dataEvents: DataEventBuffer) {
        val iterator = DataBufferIterator<DataEvent>(dataEvents)
        while (iterator.hasNext()) {
            val dataEvent = iterator.next() as com.google.android.gms.wearable.DataEvent
            when (dataEvent.type) {
                DataEvent.TYPE_CHANGED -> {
                    val dataItem = dataEvent.dataItem
                    if (dataItem.uri.path?.startsWith(
                            AboutWatchStatusExchangeMessage.PATH_WATCH_SETTING_INFO_SUPPORT_FEATURE
                        ) == true
                    ) {
                        processWatchSettingInfoSupportFeature(dataItem, "onDataChanged")
                        // Stops at the first matching item, so later matching items in the same
                        // buffer are not processed.
                        break
                    }
                }
            }
        }
    }

    /**
     * Gets the data items of a migrated node and applies the same path filter and parser as
     * onDataChanged, tagging the logs with this caller.
     */
    override fun onNodeMigrated(peerId: String, dataItemBuffer: DataItemBuffer) {
        WSTSLog.I(TAG, "onNodeMigrated()", "start")
        val iterator = DataBufferIterator<DataItem>(dataItemBuffer)
        while (iterator.hasNext()) {
            val dataItem = iterator.next() as DataItem
            if (dataItem.uri.path?.startsWith(
                    AboutWatchStatusExchangeMessage.PATH_WATCH_SETTING_INFO_SUPPORT_FEATURE
                ) == true
            ) {
                processWatchSettingInfoSupportFeature(dataItem, "onNodeMigrated")
                // As in onDataChanged, only the first matching item is handled.
                break
            }
        }
    }

    fun onFCCIDSupportedDataItemChanged(
        peerId: String?,
        byAboutWatchFCCCertificateSupported: Boolean
    ) {
        // A null host is passed on as an empty peer id.
        listener?.onWatchFCCIDSupportValueReceived(peerId ?: "", byAboutWatchFCCCertificateSupported)
    }

    /**
     * This is an instance property, so the companion's setter logs with a literal tag instead.
     */
    private val TAG = "AboutWatchMessageReceiver"
}
