/*
 * Watches Wearable data items on the diagnostic-data path and forwards the watch's
 * diagnostic-report value to a shared IWatchStatusListener. Every changed or migrated item goes
 * through one parser. The parser checks the path prefix and accepts only items whose data map
 * marks them as coming from the watch. An accepted item's boolean is stored in a nullable field,
 * which notifyListener then delivers with the URI host as the peer id and clears. The field has to
 * be set before notifyListener runs.
 */
package com.samsung.android.companionservice.watchstatus.messenger

import com.google.android.gms.common.data.DataBufferIterator
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataItemBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionservice.watchstatus.WSTSLog

class ReportDiagnosticMessageReceiver : WearableListenerService() {

    /**
     * Holds the latest value between onReportDiagnosticDataChanged and notifyListener, and goes
     * back to null after a delivery.
     */
    private var mReportDiagnoticDataReceived: Boolean? = null

    companion object {
        /**
         * Shared by all instances of the service. If it is null, values are read but not
         * delivered.
         */
        var listener: IWatchStatusListener? = null
        fun setWatchStatusReceiverListener(messageListener: IWatchStatusListener) {
            listener = messageListener
        }
    }

    private fun processReportDiagnosticDataItem(dataItem: DataItem, caller: String = "onDataChanged") {
        try {
            // Only process when the data item is of type ReportDiagnostic
            val shouldProcess: Boolean? = dataItem.uri.path?.startsWith(ReportDiagnosticExchangeMessage.REPORT_DIAGNOSTIC_PATH)
            // A null path makes this throw. The catch below logs the error, and the item is
            // skipped.
            if (shouldProcess!!) {

                // Only react to data items coming from WEAR device
                val dataMapItem: DataMapItem = DataMapItem.fromDataItem(dataItem)
                val from = dataMapItem.dataMap.getString("from")
                // Items whose "from" value is missing or is anything other than "watch" are
                // ignored.
                if (from == "watch") {
                    val host = dataItem.uri.host
                    WSTSLog.LI(
                        TAG,
                        "processReportDiagnosticDataItem()",
                        "uri  : " + dataItem.uri,
                        host ?: ""
                    )
                    WSTSLog.I(
                        TAG,
                        "processReportDiagnosticDataItem()",
                        "uri scheme : " + dataItem.uri.scheme
                    )
                    WSTSLog.LI(
                        TAG,
                        "processReportDiagnosticDataItem()",
                        "uri host : " + host,
                        host ?: ""
                    )
                    WSTSLog.LI(
                        TAG,
                        "processReportDiagnosticDataItem()",
                        "uri path : " + dataItem.uri.path
                    )
                    WSTSLog.I(
                        TAG,
                        "processReportDiagnosticDataItem()",
                        "caller : $caller"
                    )
                    WSTSLog.LI(
                        TAG,
                        "processReportDiagnosticDataItem()",
                        "Report diagnostic data received from watch"
                    )
                    onReportDiagnosticDataChanged(dataItem)
                }
            }
        } catch (ex: Exception) {
            WSTSLog.LI(TAG, "processReportDiagnosticDataItem()", "Error " + ex.localizedMessage)
            ex.printStackTrace()
        }
    }

    /**
     * Unlike the FCC receiver, this handles every changed item in the buffer. Filtering happens in
     * the parser.
     */
    override fun onDataChanged(dataEvents: DataEventBuffer) {
        val iterator = DataBufferIterator<DataEvent>(dataEvents)
        while (iterator.hasNext()) {
            val dataEvent = iterator.next() as DataEvent
            when (dataEvent.type) {
                DataEvent.TYPE_CHANGED -> {
                    val dataItem = dataEvent.dataItem!!
                    processReportDiagnosticDataItem(dataItem)
                }
            }
        }
    }

    /**
     * Feeds each item of the migrated node through the same parser, with no early exit.
     */
    override fun onNodeMigrated(peerId: String, dataItemBuffer: DataItemBuffer) {
        WSTSLog.I(TAG, "onNodeMigrated()", "start")
        val iterator = dataItemBuffer.iterator()
        while (iterator.hasNext()) {
            val dataItem = iterator.next() as DataItem
            processReportDiagnosticDataItem(dataItem , "onNodeMigrated")
        }
    }

    /**
     * Only items that carry the key produce a delivery. When the key is present, getBoolean falls
     * back to false.
     */
    fun onReportDiagnosticDataChanged(dataItem: DataItem) {
        // Check if dataItem contains the key : "booleanIsChecked"
        val dataMapItem: DataMapItem = DataMapItem.fromDataItem(dataItem)
        val checkIfContain = dataMapItem.dataMap.containsKey(ReportDiagnosticExchangeMessage.REPORT_DIAGNOSTIC_ON_KEY)
        if (checkIfContain) {
            // Store the value to report diagnostics
            val byteValue = dataMapItem.dataMap.getBoolean(ReportDiagnosticExchangeMessage.REPORT_DIAGNOSTIC_ON_KEY, false)
            mReportDiagnoticDataReceived = byteValue
            WSTSLog.LI(
                TAG,
                "onReportDiagnosticDataChanged()",
                "Report data received from watch : $byteValue"
            )
            // The URI host serves as the peer id. A null host becomes empty, which notifyListener
            // refuses to deliver.
            val peerId = dataItem.uri.host
            notifyListener(peerId ?: "")
        }
    }

    private fun notifyListener(peerId: String) {
        // With an empty peer id, the stored value is not cleared. It stays until the next item
        // overwrites it.
        if (mReportDiagnoticDataReceived != null && peerId.isNotEmpty()) {
            listener?.onWatchReportDataReceived(peerId, mReportDiagnoticDataReceived!!)
            // Reset the flag value to null
            mReportDiagnoticDataReceived = null
        }
    }

    /**
     * This is an instance property, so it is not reachable from the companion object.
     */
    private val TAG = "ReportDiagnosticMessageReceiver"
}
