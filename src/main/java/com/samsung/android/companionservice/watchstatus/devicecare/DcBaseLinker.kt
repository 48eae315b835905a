/*
 * Defines the two hooks a linker implements to take in Wearable data items and messages, plus an
 * empty listener interface.
 */
package com.samsung.android.companionservice.watchstatus.devicecare

import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.MessageEvent

abstract class DcBaseLinker {
    abstract fun processDataItem(item: DataItem)
    abstract fun processMessageReceived(messageEvent: MessageEvent)
    interface IBaseCompanionLinkerListener
}
