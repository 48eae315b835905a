/*
 * Defines what the listener service needs from each processor: two prefixes that choose which
 * events it receives, and three callbacks that handle them.
 */
package com.samsung.android.companionapps.keyboard.common

import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.MessageEvent

interface IHoneyBoardDataProcessor {

    val messagePrefix: String
    val dataItemPrefix: String

    fun onDataChanged(dataEvent: DataEvent)
    fun onDataDeleted(dataEvent: DataEvent)
    fun onMessageReceived(messageEvent: MessageEvent)
}
