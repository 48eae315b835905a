/*
 * Listens for the scam-guard info broadcast and, for each matching intent, starts a new thread
 * carrying a DispatchRunnable built from this receiver and the intent. runOnReceive leads through
 * handleIntent to a new ScamGuardInfoDataTask, which relays the state to wearable nodes. setUp
 * registers on the application context under a sender permission and sets isRegistered, and
 * tearDown unregisters only while that flag is set.
 */
package com.samsung.android.companionapps.incallui.scamguard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel.DispatchRunnable;
import com.samsung.android.companionapps.incallui.InCallUiDataHandler;
import com.samsung.android.companionapps.incallui.util.InCallUiLogger;

public class ScamGuardBroadcastReceiver extends BroadcastReceiver implements InCallUiDataHandler {

    private static final String TAG = "ScamGuardBroadcastReceiver";
    private static final String ACTION_SEND_SCAM_GUARD_INFO = "com.samsung.android.incallui.SCAM_GUARD_INFO";
    private static final String PERMISSION_SEND_SCAM_GUARD_STATE = "com.sec.android.phone.permission.TRANSPORTING_SCAM_GUARD_STATE";
    /**
     * This flag guards tearDown. unregisterReceiver throws IllegalArgumentException for a receiver
     * that isn't registered, so a tearDown without setUp, or a second tearDown, does nothing.
     */
    private boolean isRegistered = false;

    @NonNull
    private final Context mAppContext;

    public ScamGuardBroadcastReceiver(@NonNull Context context) {
        mAppContext = context.getApplicationContext();
    }

    public static void runOnReceive(ScamGuardBroadcastReceiver broadcastReceiver, Intent intent) {
        broadcastReceiver.handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        executeScamGuardChangedInfoDataTask(intent);
    }

    private void registerReceiver() {
        InCallUiLogger.i(TAG, "registerReceiver");

        // The overload that takes flags exists from API 33 on. RECEIVER_EXPORTED admits broadcasts
        // from other apps, while the permission keeps out senders that don't hold it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mAppContext.registerReceiver(this, new IntentFilter(ACTION_SEND_SCAM_GUARD_INFO)
                    , PERMISSION_SEND_SCAM_GUARD_STATE, null, Context.RECEIVER_EXPORTED);
        } else {
            mAppContext.registerReceiver(this, new IntentFilter(ACTION_SEND_SCAM_GUARD_INFO)
                    , PERMISSION_SEND_SCAM_GUARD_STATE, null);
        }
        // The flag is set only after registering, so if registerReceiver throws, the flag stays
        // false.
        isRegistered = true;
    }

    private void unregisterReceiver() {
        if (isRegistered) {
            mAppContext.unregisterReceiver(this);
            isRegistered = false;
        }
    }

    public void executeScamGuardChangedInfoDataTask(@NonNull Intent intent) {
        InCallUiLogger.i(TAG, "executeCallTranslationChangedInfoDataTask");
        final ScamGuardInfoDataTask task = new ScamGuardInfoDataTask(mAppContext);
        task.execute(intent);
    }

    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
        InCallUiLogger.i(TAG, "onReceive");
        if (ACTION_SEND_SCAM_GUARD_INFO.equals(intent.getAction())) {
            // The state extra is read here only for the log. It defaults to 0, the same default
            // the data task uses.
            InCallUiLogger.i(TAG, "onReceive - ACTION_SEND_SCAM_GUARD_INFO" + intent.getIntExtra("scam_guard_state", 0));
            final Thread thread = new Thread(new DispatchRunnable(this, intent, 7));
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
