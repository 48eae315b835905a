/*
 * Chooses how call events are collected: type 1 gives the phone-state broadcast receiver, type 2
 * the telecom repository listener, and any other value the phone-state listener, which alone is
 * built without CallServiceUtils. The SDK level is logged with the type but takes no part in the
 * choice.
 */
package com.samsung.android.companionapps.callservice.call;

import android.content.Context;
import android.os.Build;

import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;
import com.samsung.android.companionapps.callservice.utils.CallServiceUtils;

public class CallServiceCallProcessorFactory {
    private static final String TAG = "CallServiceCallProcessorFactory";

    public static CallServiceCallProcessor create(
            int type, Context context, CallServiceUtils callServiceUtils,
            CallServiceCallManager callServiceCallManager) {
        CallServiceLogger.i(TAG, "create - type: " + type +
                ", sdk version: " + Build.VERSION.SDK_INT);
        switch (type) {
            case 1:
                return new CallServicePhoneStateBroadCastReceiver(context,
                        callServiceUtils, callServiceCallManager);
            case 2:
                return new CallServiceCallsManagerListener(context,
                        callServiceUtils, callServiceCallManager);
            default:
                return new CallServicePhoneStateListener(context, callServiceCallManager);
        }
    }
}
