/*
 * Callback pair a DcCompanionLinker listener implements to receive each forwarded data item and
 * message.
 */
package com.samsung.android.companionservice.watchstatus.devicecare

import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionservice.linker.BaseCompanionLinker

interface DcLinkerListener: BaseCompanionLinker.IBaseCompanionLinkerListener {
    fun onDataChange(item: DataItem)
    fun onMessageReceived(messageEvent: MessageEvent)
}
