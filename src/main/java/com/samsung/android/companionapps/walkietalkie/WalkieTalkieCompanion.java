package com.samsung.android.companionapps.walkietalkie;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.Wearable;
import com.samsung.android.companionapps.walkietalkie.controller.WalkieTalkieController;
import com.samsung.android.companionapps.walkietalkie.util.Logger;

/**
 * Listens, while the app runs, for the watch's walkie-talkie requests for the phone's numbers and
 * hands them to WalkieTalkieController. SIM changes reach the watch through
 * WKTKSimStateChangeReceiver.
 */
public class WalkieTalkieCompanion {
    private static final String TAG = "WalkieTalkieCompanion";
    private final Context mContext;
    private final MessageClient.OnMessageReceivedListener mListener;

    public WalkieTalkieCompanion(Application application) {
        mContext = application.getApplicationContext();
        mListener = messageEvent -> WalkieTalkieController.onMessageReceived(mContext, messageEvent);
        Wearable.getMessageClient(mContext).addListener(mListener);
        Logger.i(TAG, "listening for phone number requests");
    }

    public void destroy(Application application) {
        Wearable.getMessageClient(application.getApplicationContext()).removeListener(mListener);
        Logger.i(TAG, "destroy");
    }
}
