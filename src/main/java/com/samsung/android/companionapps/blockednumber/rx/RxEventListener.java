/*
 * Receiver of raw Data Layer messages, implemented by RxEventListenerImpl and fed by the listener
 * service.
 */
package com.samsung.android.companionapps.blockednumber.rx;

import com.google.android.gms.wearable.MessageEvent;

public interface RxEventListener {
    void onMessageReceived(MessageEvent messageEvent);
}
