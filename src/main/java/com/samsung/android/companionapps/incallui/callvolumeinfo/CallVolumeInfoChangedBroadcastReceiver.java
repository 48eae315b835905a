/*
 * Pushes the phone's call volume to connected watches while a call is ringing or active. After
 * setUp, a single shared instance listens for call-state changes, registers itself for
 * volume-changed broadcasts when the call state is not idle, and unregisters when it goes idle.
 * Each broadcast starts a 500 ms main-looper timer unless one is already pending. When the timer
 * fires, a new thread runs a CallVolumeInfoDataTask, which blocks on Wearable API tasks and so
 * must stay off the main thread. tearDown removes the listener, the receiver and the timer.
 */
package com.samsung.android.companionapps.incallui.callvolumeinfo;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.samsung.android.companionapps.incallui.InCallUiDataHandler;
import com.samsung.android.companionapps.incallui.util.InCallUiLogger;

public class CallVolumeInfoChangedBroadcastReceiver extends BroadcastReceiver implements InCallUiDataHandler {

    private static final String TAG = "CallVolumeInfoChangedBroadcastReceiver";

    private static final String ACTION_VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile CallVolumeInfoChangedBroadcastReceiver INSTANCE;

    /**
     * Application context, so the singleton does not hold on to whichever context first asked for
     * it.
     */
    @NonNull
    private Context mAppContext;

    @NonNull
    private final Handler mHandler;
    /**
     * Mode-1 VolumeTaskRunnable used as the debounce timer; the same object is posted, checked and
     * removed, which is how hasCallbacks and removeCallbacks find it.
     */
    @NonNull
    private final Runnable mVolumeViewRunnable;

    private TelephonyManager mTelephonyManager;
    /**
     * Guards against registering twice on repeated non-idle callbacks, and against unregistering a
     * receiver that is not registered, which Context rejects with an exception.
     */
    private boolean isRegistered = false;
    /**
     * Stays false when the permission is missing or listen throws, so a later setUp retries.
     */
    private boolean callStateListenerRegistered = false;

    private TelephonyCallback mTelephonyCallback;

    private final PhoneStateListener mCallStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            InCallUiLogger.i(TAG, "onCallStateChanged: state: " + state);
            if (state != TelephonyManager.CALL_STATE_IDLE) {
                registerReceiver();
            } else {
                unregisterReceiver();
            }
        }
    };

    private CallVolumeInfoChangedBroadcastReceiver(@NonNull Context context) {
        mHandler = new Handler(Looper.getMainLooper());
        mVolumeViewRunnable = new VolumeTaskRunnable(this, 1);
        mAppContext = context.getApplicationContext();
    }

    public static void executeVolumeChangedInfoDataTask(Context context) {

        InCallUiLogger.i(TAG, "executeVolumeChangedInfoDataTask");
        CallVolumeInfoDataTask task = new CallVolumeInfoDataTask(context);
        task.execute();
    }

    @NonNull
    public static CallVolumeInfoChangedBroadcastReceiver getInstance(Context context) {
        // Only the creating call's context is used; later callers get the existing instance
        // whatever context they pass.
        if (INSTANCE == null) {
            synchronized (CallVolumeInfoChangedBroadcastReceiver.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CallVolumeInfoChangedBroadcastReceiver(context);
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Call-state callback for Android 12 and later, registered only when READ_PHONE_STATE is
     * granted; ringing or off-hook registers the volume receiver, and any other state unregisters
     * it.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    public class CustomTelephonyCallback
            extends TelephonyCallback
            implements TelephonyCallback.CallStateListener {

        @Override
        public void onCallStateChanged(int state) {
            InCallUiLogger.i(TAG, "CustomTelephonyCallback, onCallStateChanged - state: " + state);
            if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
                registerReceiver();
            } else {
                unregisterReceiver();
            }
        }
    }

    private boolean hasPhoneStatePermission(Context context) {
        boolean isPermitted = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        InCallUiLogger.i(TAG, "READ_PHONE_STATE, permission: "+isPermitted);

        return isPermitted;
    }

    void runVolumeDataTask() {

        executeVolumeChangedInfoDataTask(mAppContext);
    }

    /**
     * Called when the mode-1 timer runnable runs on the main looper; it moves the send to a new
     * thread with a mode-0 runnable, because Tasks.await in the data task cannot run on the main
     * thread.
     */
    void onVolumeTimerFired() {

        cancelVolumeViewTimer();
        new Thread(new VolumeTaskRunnable(this, 0)).start();
    }

    private void registerReceiver() {
        InCallUiLogger.i(TAG, "registerReceiver");
        if (isRegistered) {
            return;
        }

        // From Android 13, registration takes an explicit export flag; RECEIVER_EXPORTED lets
        // broadcasts from outside the app reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mAppContext.registerReceiver(this, new IntentFilter(ACTION_VOLUME_CHANGED), Context.RECEIVER_EXPORTED);
        } else {
            mAppContext.registerReceiver(this, new IntentFilter(ACTION_VOLUME_CHANGED));
        }

        isRegistered = true;
    }

    private void unregisterReceiver() {
        InCallUiLogger.i(TAG, "unregisterReceiver");
        if (isRegistered) {
            mAppContext.unregisterReceiver(this);
            isRegistered = false;
        }
    }

    public void cancelVolumeViewTimer() {

        if (mHandler.hasCallbacks(mVolumeViewRunnable)) {
            InCallUiLogger.i(TAG, "cancelVolumeViewTimer");
            mHandler.removeCallbacks(mVolumeViewRunnable);
        }
    }

    @Override
    public void onReceive(@NonNull Context context, @NonNull final Intent intent) {

        final String action = intent.getAction();
        if (ACTION_VOLUME_CHANGED.equals(action)) {
            InCallUiLogger.i(TAG, "onReceive - ACTION_VOLUME_CHANGED");
            startVolumeViewTimer();
        }
    }

    @Override
    public void setUp() {
        InCallUiLogger.i(TAG, "setUp");

        if (callStateListenerRegistered) {
            return;
        }

        mTelephonyManager = (TelephonyManager) mAppContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephonyManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Without READ_PHONE_STATE nothing is registered on Android 12 and later, so no
                // volume updates are ever sent.
                if (hasPhoneStatePermission(mAppContext)) {
                    mTelephonyCallback = new CustomTelephonyCallback();
                    mTelephonyManager.registerTelephonyCallback(ContextCompat.getMainExecutor(mAppContext), mTelephonyCallback);
                    callStateListenerRegistered = true;
                }
            } else {
                try {
                    mTelephonyManager.listen(mCallStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                    callStateListenerRegistered = true;
                } catch (Exception e) {
                    InCallUiLogger.e(TAG, "ERROR = " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    public void startVolumeViewTimer() {

        // The pending runnable is not re-posted, so the delay counts from the first broadcast of a
        // burst: broadcasts at 0, 100 and 300 ms yield a single send at about 500 ms.
        if (!mHandler.hasCallbacks(mVolumeViewRunnable)) {
            InCallUiLogger.i(TAG, "startVolumeViewTimer");
            mHandler.postDelayed(mVolumeViewRunnable, 500);
        }
    }

    @Override
    public void tearDown() {
        InCallUiLogger.d(TAG, "tearDown");

        if (mTelephonyManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The callback is only created when the phone state permission was granted
                if (mTelephonyCallback != null) {
                    mTelephonyManager.unregisterTelephonyCallback(mTelephonyCallback);
                }
            } else {
                mTelephonyManager.listen(mCallStateListener, PhoneStateListener.LISTEN_NONE);
            }
            callStateListenerRegistered = false;
        }
        // Runs even without a TelephonyManager, so updates stop for a call still in progress.
        unregisterReceiver();
        cancelVolumeViewTimer();
    }
}
