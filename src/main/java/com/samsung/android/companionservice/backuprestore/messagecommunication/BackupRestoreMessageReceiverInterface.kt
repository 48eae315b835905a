package com.samsung.android.companionservice.backuprestore.messagecommunication

import com.google.android.gms.wearable.MessageEvent

interface  BackupRestoreMessageReceiverInterface {
    /**
     * The event may be null; processData gets the event payload as a string.
     */
    fun onMessageReceived(msgEvent: MessageEvent?)
    fun processData(receivedString: String)
}
