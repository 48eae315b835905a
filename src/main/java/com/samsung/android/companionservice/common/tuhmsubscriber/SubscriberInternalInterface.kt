/*
 * Callback through which the reply handler passes incoming IPC messages to the subscriber.
 */
package com.samsung.android.companionservice.common.tuhmsubscriber

import android.os.Message

interface SubscriberInternalInterface {
    fun onResponseReceivedFromPlugin(message: Message)
}
