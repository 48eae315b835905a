/*
 * Implements MessageDeliveryInterface by relaying each callback's device id, message id and
 * byte-array result, unchanged, to the wrapped MessageDeliveryCallback observer. A RemoteException
 * from the observer propagates to the caller.
 */
package com.samsung.android.companionservice.pm.state

import android.os.RemoteException
import com.samsung.android.aidl.MessageDeliveryCallback

class MessageDeliveryHandler(
    private val observer: MessageDeliveryCallback
) : MessageDeliveryInterface {

    companion object {
        private val TAG = MessageDeliveryHandler::class.simpleName
    }
    @Throws(RemoteException::class)
    override fun onMessageDeliveryCallback(
        deviceId: String,
        msgId: Int,
        result: ByteArray
    ) {
        observer.onMessageDeliveryCallback(deviceId, msgId, result)
    }
}
