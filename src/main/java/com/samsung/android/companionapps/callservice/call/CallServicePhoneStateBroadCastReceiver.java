/*
 * Turns the Samsung PHONE_STATE broadcast into call state updates. onReceive reads the state, the
 * number, the RTT flag, the video state and the calling component from the intent extras. It
 * stores the state and a call id of 0 in the CallServiceDataRepository singleton, then notifies
 * CallServiceCallManager. register must be called before unregister, and the filter only admits
 * senders that hold MODIFY_PHONE_STATE.
 */
package com.samsung.android.companionapps.callservice.call;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.browser.trusted.c;

import com.samsung.android.companionapps.callservice.common.CallServiceDataRepository;
import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;
import com.samsung.android.companionapps.callservice.utils.CallServiceUtils;

/**
 * Purpose: Handle the Samsung phone state broadcast and forward call state changes.
 */
public class CallServicePhoneStateBroadCastReceiver extends BroadcastReceiver implements CallServiceCallProcessor {
    /**
     * This is a fixed tag, unlike the per-instance tag in the in-call service.
     */
    private static final String TAG = CallServicePhoneStateBroadCastReceiver.class.getSimpleName() + "@241127_1";
    private final Context mContext;
    private final CallServiceUtils mCallServiceUtils;
    private final CallServiceCallManager mCallServiceCallManager;

    public CallServicePhoneStateBroadCastReceiver(Context context, CallServiceUtils callServiceUtils, CallServiceCallManager callServiceCallManager) {
        this.mContext = context;
        this.mCallServiceUtils = callServiceUtils;
        this.mCallServiceCallManager = callServiceCallManager;
    }

    public CallServiceDataRepository getCallServiceDataRepository() {
        return CallServiceDataRepository.getInstance();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Broadcasts with any other action are ignored.
        if ("samsung.intent.action.PHONE_STATE".equals(action)) {
            String stateExtra = intent.getStringExtra("state");
            // The state string is converted to an int by CallServiceUtils, and both forms are
            // logged.
            int callState = mCallServiceUtils.convertCallStateStringToInt(stateExtra);
            String number = intent.getStringExtra("incoming_number");
            boolean isRttCall = intent.getBooleanExtra("com.samsung.telecom.extra.IS_RTT_CALL", false);
            int videoState = intent.getIntExtra("com.samsung.telecom.extra.VIDEO_STATE", 0);
            // Any positive video state counts as a video call; for example, 3 gives true and 0
            // gives false.
            boolean isVideoCall = (videoState > 0);
            ComponentName callComponentName = intent.getParcelableExtra("com.samsung.telecom.extra.CALL_COMPONENT_NAME");
            // A missing component name becomes an empty package name, so the manager never
            // receives null here.
            String callComponentPackageName = null != callComponentName ? callComponentName.getPackageName() : "";

            // The number and the package name go through CallServiceLogger.pii before they reach
            // the log.
            CallServiceLogger.i(
                    TAG,
                    c.u(
                                    "ACTION_PHONE_STATE_CHANGED - callState: ",
                                    stateExtra,
                                    "(",
                                    callState,
                                    "), number: "
                            ).append(CallServiceLogger.pii(number))
                            .append(", videoState: ").append(videoState)
                            .append(", isRttState: ").append(isRttCall)
                            .append(", callComponentPackageName: ").append(CallServiceLogger.pii(callComponentPackageName))
                            .toString()
            );

            // The repository is updated before the manager is notified, so the manager reads the
            // new state.
            getCallServiceDataRepository().setForegroundCallState(callState);
            getCallServiceDataRepository().setForegroundCallId(0);
            // The broadcast carries no call id, so 0 is passed; the sixth argument is always false
            // on this path.
            mCallServiceCallManager.onCallStateChanged(0, callState, number, isVideoCall, isRttCall, false, callComponentPackageName);
        }
    }

    @Override
    public void register() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 an export flag is required; RECEIVER_EXPORTED lets broadcasts from other
            // apps through, as long as the sender holds MODIFY_PHONE_STATE.
            mContext.registerReceiver(this, new IntentFilter("samsung.intent.action.PHONE_STATE"), Manifest.permission.MODIFY_PHONE_STATE, null, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(this, new IntentFilter("samsung.intent.action.PHONE_STATE"), Manifest.permission.MODIFY_PHONE_STATE, null);
        }
    }

    @Override
    public void unregister() {
        // unregisterReceiver throws IllegalArgumentException if this receiver is not registered.
        mContext.unregisterReceiver(this);
    }
}
