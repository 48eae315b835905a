/*
 * Receives Wearable data-layer changes and turns an update of the watch's auto-backup data item
 * into local state. Each changed item is unpacked as a DataMap. For the auto-backup path, its
 * "booleanIsChecked" value is saved through BNRPreferenceDataRepository, passed to the registered
 * listener, and followed by a family-watch backup notification. The listener lives in the
 * companion object, so every instance shares it, including one created only to register it.
 */
package com.samsung.android.companionservice.backuprestore.messagecommunication.bnrdataitem

import com.google.android.gms.common.data.DataBufferIterator
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionservice.aidl.backuprestore.AutoBackupSwitchChangeListener
import com.samsung.android.companionservice.backuprestore.utils.BNRPreferenceDataRepository
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.log.Log

class BNRDataItemReceiver : WearableListenerService() {

    companion object {
        /**
         * Shared by all instances. When it is null, nobody is told of a change, but the value is
         * still stored.
         */
        private var autoBackupSwitchChangeListener: AutoBackupSwitchChangeListener? = null
        val TAG = " [BackupRestore] [BNRDataItemReceiver]"
    }

    override fun onDataChanged(dataEvent: DataEventBuffer) {
        Log.i(TAG, "onDataChanged() Received")
        val dataEventList: DataBufferIterator<DataEvent> = DataBufferIterator(dataEvent)
        while (dataEventList.hasNext()) {
            val event: DataEvent = dataEventList.next() as DataEvent
            Log.i(TAG, "onDataChanged() dateEvent : " + event.type)
            // Only TYPE_CHANGED events are handled, so deleted items are skipped.
            if (event.type == DataEvent.TYPE_CHANGED) {
                val dataItem: DataItem = event.dataItem
                Log.i(TAG, "onDataChanged() data : " + dataItem.data)
                handleDataItem(dataItem)
            }
        }
        super.onDataChanged(dataEvent)
    }


    private fun handleDataItem(dataItem: DataItem) {
        Log.i(TAG, "handleDataItem() ")
        val dataMapItem: DataMapItem = DataMapItem.fromDataItem(dataItem)
        val dataMap = dataMapItem.dataMap
        try {
            Log.i(TAG, "data Received for path : " + dataItem.uri.path)
            when(dataItem.uri.path) {
                "/w_module_sec_watch_setting/account/auto_backup" -> {
                    // An item on this path without the key is ignored, so nothing is stored,
                    // reported or notified.
                    if (dataMap.containsKey("booleanIsChecked")) {
                        val autoBackupStatus : Boolean = dataMap.getBoolean("booleanIsChecked", false)
                        val switchListener = autoBackupSwitchChangeListener
                        Log.i(TAG, "Auto backup received value : $autoBackupStatus Switch change listener : ${switchListener?: "Null"}")
                        // The value is stored first. An exception in any of these three steps
                        // skips the steps after it and is only logged.
                        BNRPreferenceDataRepository().setFamilyWatchAutoBackupStatus(autoBackupStatus)
                        autoBackupSwitchChangeListener?.onReceivedAutoBackupSwitchChanged(autoBackupStatus)
                        WRCompanionServiceInterface.handleFamilyWatchBNRNotification()
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception to get data item value for auto backup : ${e.message}")
        }
    }

    fun setAutoBackupSwitchChangeListener(switchListener: AutoBackupSwitchChangeListener?) {
        Log.i(TAG, "setAutoBackupSwitchChangeListener called switchListener : $switchListener")
        autoBackupSwitchChangeListener = switchListener
    }
}
