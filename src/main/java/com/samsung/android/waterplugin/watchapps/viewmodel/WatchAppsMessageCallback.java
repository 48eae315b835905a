/*
 * Logs the byte result of a message-delivery callback, with a label chosen by the callback type
 * given at construction.
 */
package com.samsung.android.waterplugin.watchapps.viewmodel;

import com.samsung.android.aidl.MessageDeliveryCallbackStub;
import com.samsung.android.companionservice.watchapps.common.WALog;
import java.util.Arrays;

public final class WatchAppsMessageCallback extends MessageDeliveryCallbackStub {
    public final int callbackType;

    public WatchAppsMessageCallback(int i) {
        this.callbackType = i;
    }

    @Override // com.samsung.android.aidl.MessageDeliveryCallbackStub
    public final void onMessageDeliveryCallback(String str, int i, byte[] result) {
        // Type 0 is logged as UPDATE_APPS and every other type as UPDATE_SINGLE_APP. The string
        // and int arguments are not used, and a null result is logged as "null".
        switch (this.callbackType) {
            case 0:
                WALog.INSTANCE.i("WatchAppsViewModel", "[onMessageDeliveryCallback] UPDATE_APPS result [" + Arrays.toString(result) + "]");
                break;
            default:
                WALog.INSTANCE.i("WatchAppsViewModel", " [onMessageDeliveryCallback] UPDATE_SINGLE_APP result [" + Arrays.toString(result) + "]");
                break;
        }
    }
}
