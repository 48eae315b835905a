/*
 * Listens for call-assist broadcasts on the phone and hands each one to CallAssistInfoDataTask,
 * which forwards it to connected watches. setUp registers the receiver on the application context
 * with a sender permission, tearDown unregisters it, and the isRegistered flag keeps the two in
 * step. Each matching intent is processed on its own new thread.
 */
package com.samsung.android.companionapps.incallui.callassist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.incallui.InCallUiDataHandler;
import com.samsung.android.companionapps.incallui.util.InCallUiLogger;

public class CallAssistBroadcastReceiver extends BroadcastReceiver implements InCallUiDataHandler {
    private static final String TAG = CallAssistBroadcastReceiver.class.getSimpleName();

    private static final String ACTION_SEND_CALL_ASSIST_INFO = "com.samsung.android.incallui.CALL_ASSIST_INFO";
    /**
     * Senders must hold this permission for their broadcast to be delivered to this receiver.
     */
    private static final String PERMISSION_SEND_CALL_ASSIST_STATE = "com.sec.android.phone.permission.TRANSPORTING_CALL_ASSIST_STATE";

    @NonNull
    private final Context mAppContext;
    /**
     * Tracks registration so a tearDown without setUp, or a second tearDown, does not call
     * unregisterReceiver on an unregistered receiver, which throws IllegalArgumentException.
     */
    private boolean isRegistered = false;

    /**
     * Constructor
     * @param context - Android app context
     */
    public CallAssistBroadcastReceiver(@NonNull final Context context) {
        this.mAppContext = context.getApplicationContext();
    }

    private void registerReceiver() {
        InCallUiLogger.i(TAG, "registerReceiver");

        // From API 33 a context-registered receiver must declare whether it is exported;
        // RECEIVER_EXPORTED lets other apps' broadcasts in, with the permission acting as the
        // gate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mAppContext.registerReceiver(this,
                    new IntentFilter(ACTION_SEND_CALL_ASSIST_INFO),
                    PERMISSION_SEND_CALL_ASSIST_STATE,
                    null,
                    Context.RECEIVER_EXPORTED);
        } else {
            mAppContext.registerReceiver(this,
                    new IntentFilter(ACTION_SEND_CALL_ASSIST_INFO),
                    PERMISSION_SEND_CALL_ASSIST_STATE,
                    null);
        }

        this.isRegistered = true;
    }

    private void unregisterReceiver() {
        if (this.isRegistered) {
            mAppContext.unregisterReceiver(this);
            this.isRegistered = false;
        }
    }

    public void executeCallAssistChangedInfoDataTask(@NonNull Intent intent) {
        InCallUiLogger.i(TAG, "executeCallTranslationChangedInfoDataTask");

        // A fresh task is created per intent; the task itself reads the type and isRunning extras.
        new CallAssistInfoDataTask(mAppContext)
                .execute(intent);
    }

    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
        InCallUiLogger.i(TAG, "onReceive");
        final String action = intent.getAction();
        if (ACTION_SEND_CALL_ASSIST_INFO.equals(action)) {
            InCallUiLogger.i(TAG, "onReceive - ACTION_SEND_TRANSLATION_BUTTON_INFO");
            // Node lookup blocks, so the task runs off the main thread
            new Thread(() -> executeCallAssistChangedInfoDataTask(intent)).start();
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
