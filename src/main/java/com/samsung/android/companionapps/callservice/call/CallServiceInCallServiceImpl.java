/*
 * Receives the system's in-call callbacks. Added and removed calls are forwarded to the shared
 * CallServiceCallRepository singleton, and every other callback is only logged. When a call is
 * added, the base class sees it before the repository does. When a call is removed, the repository
 * drops it before the base class runs.
 */
package com.samsung.android.companionapps.callservice.call;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IBinder;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;

import androidx.annotation.RequiresApi;

import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;

@RequiresApi(api = Build.VERSION_CODES.M)
public class CallServiceInCallServiceImpl extends InCallService {
    /**
     * The instance hash code is appended so that log lines from separate service instances can be
     * told apart.
     */
    private final String TAG = CallServiceInCallServiceImpl.class.getSimpleName() + hashCode();

    public CallServiceInCallServiceImpl() {
        CallServiceLogger.i(TAG, "Constructor");
    }

    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    public CallServiceCallRepository getCallServiceCallRepository() {
        return CallServiceCallRepository.getInstance();
    }

    @Override
    public IBinder onBind(Intent intent) {
        long timeMillis = System.currentTimeMillis();
        CallServiceLogger.i(TAG, "onBind - " + timeMillis);
        return super.onBind(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);
        CallServiceLogger.i(TAG, "onCallAdded - " + call);
        // The repository receives the call only after the base InCallService has handled it.
        getCallServiceCallRepository().onCallAdded(call);
    }

    @Override
    public void onCallAudioStateChanged(CallAudioState audioState) {
        CallServiceLogger.i(TAG, "onCallAudioStateChanged - " + audioState);
    }

    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    @Override
    public void onCallRemoved(Call call) {
        CallServiceLogger.i(TAG, "onCallRemoved - " + call);
        // The repository drops the call first, and the base class cleanup runs after it.
        getCallServiceCallRepository().onCallRemoved(call);
        super.onCallRemoved(call);
    }

    @Override
    public void onCanAddCallChanged(boolean canAddCall) {
        CallServiceLogger.i(TAG, "onCanAddCallChanged - " + canAddCall);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        CallServiceLogger.i(TAG, "onConfigurationChanged, newConfig: " + newConfig);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        super.onUnbind(intent);
        CallServiceLogger.i(TAG, "onUnbind - " + intent);
        // Returning false tells the system not to call onRebind when a client binds again; the
        // result of super.onUnbind is ignored.
        return false;
    }
}
