/*
 * Listens for caller-name broadcasts from the phone and call UI and passes each matching intent to
 * a new PrimaryCallerInfoDataTask, which relays the data to connected wearable nodes. setUp
 * registers this receiver on the application context for both actions under a sender permission,
 * and tearDown removes it. onReceive checks the action and starts a new thread carrying a
 * DispatchRunnable built from this receiver and the intent. runOnReceive is the static entry that
 * leads through handleIntent to the task.
 */
package com.samsung.android.companionapps.incallui.primarycallerinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel.DispatchRunnable;
import com.samsung.android.companionapps.incallui.InCallUiDataHandler;
import com.samsung.android.companionapps.incallui.util.InCallUiLogger;

public class PrimaryCallerInfoBroadcastReceiver extends BroadcastReceiver implements InCallUiDataHandler {

    private static final String TAG = "PrimaryCallerInfoBroadcastReceiver";

    @NonNull
    private final Context mAppContext;

    private static final String ACTION_SEND_CALLER_NAME = "com.android.phone.CALLER_NAME";
    private static final String ACTION_SEND_CALLER_NAME_CALLUI = "com.samsung.android.incallui.CALLER_NAME";
    private static final String PERMISSION_SEND_CALLER_NAME = "com.sec.android.phone.permission.TRANSPORTING_CALLER_NAME";

    public PrimaryCallerInfoBroadcastReceiver(@NonNull Context context) {
        // Keeps the application context so that registering and unregistering use the same context
        // and the receiver is not tied to a caller's Activity.
        mAppContext = context.getApplicationContext();
    }

    public static void runOnReceive(PrimaryCallerInfoBroadcastReceiver broadcastReceiver, Intent intent) {
        broadcastReceiver.handleIntent(intent);
    }

    private void executePrimaryCallerInfoDataTask(@NonNull Intent intent) {
        InCallUiLogger.d(TAG, "executePrimaryCallerInfoDataTask");
        // A fresh task is built for each intent, and its constructor reads the version from the
        // context each time.
        final PrimaryCallerInfoDataTask task = new PrimaryCallerInfoDataTask(mAppContext);

        task.execute(intent);
    }

    private void handleIntent(Intent intent) {
        executePrimaryCallerInfoDataTask(intent);
    }

    private void registerReceiver() {
        // The overload that takes flags exists from API 33 on. RECEIVER_EXPORTED lets broadcasts
        // from other apps in, while the permission argument admits only senders that hold it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mAppContext.registerReceiver(this,
                    new IntentFilter(ACTION_SEND_CALLER_NAME),
                    PERMISSION_SEND_CALLER_NAME,
                    null,
                    Context.RECEIVER_EXPORTED);

            mAppContext.registerReceiver(this,
                    new IntentFilter(ACTION_SEND_CALLER_NAME_CALLUI),
                    PERMISSION_SEND_CALLER_NAME,
                    null,
                    Context.RECEIVER_EXPORTED);
        } else {
            mAppContext.registerReceiver(this,
                    new IntentFilter(ACTION_SEND_CALLER_NAME),
                    PERMISSION_SEND_CALLER_NAME,
                    null);

            mAppContext.registerReceiver(this,
                    new IntentFilter(ACTION_SEND_CALLER_NAME_CALLUI),
                    PERMISSION_SEND_CALLER_NAME,
                    null);
        }
    }

    private void unregisterReceiver() {
        // One call drops both filter registrations. Context.unregisterReceiver throws
        // IllegalArgumentException when the receiver isn't registered, so this must follow setUp
        // and run once.
        mAppContext.unregisterReceiver(this);
    }

    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
        // Both registered actions pass and any other action is ignored. The intent is handed to a
        // separate thread instead of being handled inline, since the data task blocks while it
        // waits for connected nodes.
        if (ACTION_SEND_CALLER_NAME.equals(intent.getAction()) || ACTION_SEND_CALLER_NAME_CALLUI.equals(intent.getAction())) {
            InCallUiLogger.d(TAG, "onReceive - " + intent.getAction());
            final Thread thread = new Thread(new DispatchRunnable(this, intent, 6));
            thread.start();
        }
    }

    @Override
    public void setUp() {
        InCallUiLogger.d(TAG, "setUp");
        registerReceiver();
    }

    @Override
    public void tearDown() {
        InCallUiLogger.d(TAG, "tearDown");
        unregisterReceiver();
    }
}
