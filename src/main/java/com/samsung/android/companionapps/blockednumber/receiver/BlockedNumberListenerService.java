/*
 * Wear OS Data Layer listener service that logs peer connects and disconnects and forwards
 * capability changes to the ConnectionManager singleton. Every received message goes to the shared
 * RxEventListener, which filters by path and queues the work. The service keeps no state apart
 * from that static listener reference.
 */
package com.samsung.android.companionapps.blockednumber.receiver;

import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.WearableListenerService;
import com.samsung.android.companionapps.blockednumber.ConnectionManager;
import com.samsung.android.companionapps.blockednumber.Log;
import com.samsung.android.companionapps.blockednumber.rx.RxEventListener;
import com.samsung.android.companionapps.blockednumber.rx.RxEventListenerImpl;

public class BlockedNumberListenerService extends WearableListenerService {

    private static final String TAG = "BlockedNumberListenerService";

    /**
     * Obtained once when the class loads, so every instance of the service delivers messages to
     * the same singleton.
     */
    private static final RxEventListener mRxEventListener = RxEventListenerImpl.getInstance();

    @Override
    public void onPeerConnected(Node node) {
        super.onPeerConnected(node);
        Log.d(TAG, "onPeerConnected");
    }


    @Override
    public void onPeerDisconnected(Node node) {
        super.onPeerDisconnected(node);
        Log.d(TAG, "onPeerDisconnected");
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onCapabilityChanged(@NonNull CapabilityInfo capabilityInfo) {
        // Unlike the other callbacks, this one does not call the superclass method; the capability
        // info goes straight to ConnectionManager.
        ConnectionManager.getInstance().onCapabilityChanged(capabilityInfo);
    }

    @Override
    public void onMessageReceived(@NonNull MessageEvent messageEvent) {
        super.onMessageReceived(messageEvent);
        Log.d(TAG, "onMessageReceived, toString(" + messageEvent.toString() + ")");
        // Runs after the superclass handler and the log line; path checks and parsing happen in
        // the listener, not here.
        mRxEventListener.onMessageReceived(messageEvent);
    }

}
