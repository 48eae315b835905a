/*
 * Receives Wearable data layer messages and passes only those on the "/wfota" path to
 * MessageExecutor, decoding the payload bytes with the platform default charset; messages on other
 * paths are not executed here. The superclass handler is called afterwards for every message.
 */
package com.samsung.android.companionapps.softwareupdate.service;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;
import com.samsung.android.companionapps.softwareupdate.message.receive.MessageExecutor;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

import java.nio.charset.Charset;

public class FotaCompanionListenerService extends WearableListenerService {

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        Log.D("received message path: " + messageEvent.getPath() + " from " + messageEvent.getRequestId());
        if (messageEvent.getPath().equals("/wfota")) {
            byte[] data = messageEvent.getData();
            Log.D("message: " + new String(data, Charset.defaultCharset()));
            MessageExecutor.execute(this, new String(data));
        }
        super.onMessageReceived(messageEvent);
    }
}
