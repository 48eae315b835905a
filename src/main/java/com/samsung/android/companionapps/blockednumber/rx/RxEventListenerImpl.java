/*
 * Singleton listener that accepts only messages on the blocked-number path and decodes their
 * payload as UTF-8 text. It queues that text, with the sender node id, as work for
 * RxEventJobIntentService. Messages on other paths are logged and dropped. Queuing uses the app
 * context stored in BlockedNumberCompanion, not one passed in by the caller.
 */
package com.samsung.android.companionapps.blockednumber.rx;

import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.google.android.gms.wearable.MessageEvent;
import com.samsung.android.companionapps.blockednumber.BlockedNumberCompanion;
import com.samsung.android.companionapps.blockednumber.Log;

import java.nio.charset.StandardCharsets;

public class RxEventListenerImpl implements RxEventListener {
    private static final String TAG = "RxEventListenerImpl";

    /**
     * Matched with TextUtils.equals, so the path must be identical; a trailing slash or a
     * different case is rejected.
     */
    private static final String PATH = "/w_apps_blocked_number";

    private RxEventListenerImpl() { }

    public static RxEventListener getInstance() {
        return Singleton.getInstance();
    }

    public static class Singleton {
        private final static RxEventListener INSTANCE = new RxEventListenerImpl();

        private Singleton() { }

        public static RxEventListener getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        if (validatePath(messageEvent.getPath())) {
            String data = new String(messageEvent.getData(), StandardCharsets.UTF_8);
            Log.v(TAG, "**RECV DATA**:(" + data + ")");
            // The source node id becomes the device id that RxActionServiceImpl later sets on the
            // action.
            enqueueWork(data, messageEvent.getSourceNodeId());
        } else {
            Log.w(TAG, "message path not matched: getPath:( " + messageEvent.getPath() + ")");
        }
    }

    private boolean validatePath(String path) {
        return TextUtils.equals(path, PATH);
    }

    private void enqueueWork(String message, String deviceId) {
        Intent intent = new Intent();
        intent.putExtra(RxEventJobIntentService.KEY_DATA, message);
        intent.putExtra(RxEventJobIntentService.KEY_DEVICE_ID, deviceId);
        // Relies on BlockedNumberCompanion.getAppContext having been set, for example by
        // setAppContext in the init receiver. Every message is enqueued with the same JOB_ID.
        JobIntentService.enqueueWork(
                BlockedNumberCompanion.getAppContext(),
                RxEventJobIntentService.class,
                RxEventJobIntentService.JOB_ID,
                intent);
    }
}
