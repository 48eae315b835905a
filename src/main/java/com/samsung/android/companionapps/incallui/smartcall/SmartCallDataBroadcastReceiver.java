/*
 * Listens for smart call item broadcasts while set up and hands each matching intent to a new
 * thread, so that a SmartCallDataTask can pass its data on. Only senders holding the smart call
 * permission can reach it. setUp registers the receiver and tearDown removes it, so call them in
 * that order and once each. Android throws IllegalArgumentException when a receiver that is not
 * registered is unregistered.
 */
package com.samsung.android.companionapps.incallui.smartcall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel.DispatchRunnable;
import com.samsung.android.companionapps.incallui.InCallUiDataHandler;
import com.samsung.android.companionapps.incallui.util.InCallUiLogger;

public class SmartCallDataBroadcastReceiver extends BroadcastReceiver implements InCallUiDataHandler {
    private static final String ACTION_SEND_SMART_CALL_ITEM =
            "com.samsung.accessory.callhandlerprovider.UPDATE_SMART_CALL_ITEM";
    private static final String PERMISSION_SMART_CALL_ITEM =
            "com.samsung.smartcall.permission.SMART_CALL_ITEM";

    private static final String TAG = "SmartCallDataBroadcastReceiver";

    /**
     * Used for both registering and unregistering; Android requires the same context for both
     * calls.
     */
    @NonNull
    private final Context mAppContext;

    public SmartCallDataBroadcastReceiver(@NonNull Context context) {
        mAppContext = context;
    }

    /**
     * Static entry point that lets outside code reach the private dispatch path for a given
     * receiver.
     */
    public static void dispatch(SmartCallDataBroadcastReceiver receiver, Intent intent) {
        receiver.dispatchIntent(intent);
    }

    private void executeSmartCallDataTask(@NonNull Intent intent) {
        InCallUiLogger.d(TAG, "executeSmartCallDataTask");
        // Each intent gets a fresh task, so no state carries over between broadcasts.
        new SmartCallDataTask(mAppContext).execute(intent);
    }

    private void dispatchIntent(@NonNull Intent intent) {
        executeSmartCallDataTask(intent);
    }

    private void registerReceiver() {
        // From Android 13 on, receivers registered at runtime must state whether they are exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Only intents with this action, from senders holding the permission, are delivered;
            // the null scheduler makes onReceive run on the main thread.
            mAppContext.registerReceiver(this, new IntentFilter(ACTION_SEND_SMART_CALL_ITEM),
                    PERMISSION_SMART_CALL_ITEM, null, Context.RECEIVER_EXPORTED);
        } else {
            mAppContext.registerReceiver(this, new IntentFilter(ACTION_SEND_SMART_CALL_ITEM),
                    PERMISSION_SMART_CALL_ITEM, null);
        }
    }

    private void unregisterReceiver() {
        mAppContext.unregisterReceiver(this);
    }

    // BroadcastReceiver
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null action fails equals, so such intents are ignored.
        if (ACTION_SEND_SMART_CALL_ITEM.equals(intent.getAction())) {
            InCallUiLogger.d(TAG, "onReceive - ACTION_SEND_SMART_CALL_ITEM");
            // The data is sent from a background thread.
            new Thread(new DispatchRunnable(this, intent, 8)).start();
        }
    }


    // InCallUiDataHandler
    @Override
    public void setUp() {
        InCallUiLogger.d(TAG, "setUp");
        // Must come before tearDown, which unregisters this same instance.
        registerReceiver();
    }

    @Override
    public void tearDown() {
        InCallUiLogger.d(TAG, "tearDown");
        unregisterReceiver();
    }

}
