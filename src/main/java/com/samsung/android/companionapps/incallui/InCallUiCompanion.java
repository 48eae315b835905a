/*
 * Starts and stops the phone-side handlers that forward call data to a paired watch. The
 * constructor builds five InCallUiDataHandler instances from the given context and then calls
 * setUp on the scam-guard, call-assist, primary-caller and smart-call handlers, while destroy
 * calls tearDown on all five in construction order.
 */
package com.samsung.android.companionapps.incallui;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.incallui.callassist.CallAssistBroadcastReceiver;
import com.samsung.android.companionapps.incallui.callvolumeinfo.CallVolumeInfoChangedBroadcastReceiver;
import com.samsung.android.companionapps.incallui.primarycallerinfo.PrimaryCallerInfoBroadcastReceiver;
import com.samsung.android.companionapps.incallui.scamguard.ScamGuardBroadcastReceiver;
import com.samsung.android.companionapps.incallui.smartcall.SmartCallDataBroadcastReceiver;
import com.samsung.android.companionapps.incallui.util.InCallUiLogger;

/** Class to provide data about Call to paired Wearable */
public class InCallUiCompanion {
    private static final String TAG = "InCallUiCompanion";

    /**
     * Each handler field is typed as the InCallUiDataHandler interface, so this class only drives
     * the setUp and tearDown lifecycle and never calls receiver-specific methods.
     */
    @NonNull
    private final InCallUiDataHandler mScamGuardBroadcastReceiver;
    @NonNull
    private final InCallUiDataHandler mCallAssistBroadcastReceiver;
    @NonNull
    private final InCallUiDataHandler mCallVolumeInfoChangedBroadcastReceiver;
    @NonNull
    private final InCallUiDataHandler mPrimaryCallerInfoHandler;

    @NonNull
    private final InCallUiDataHandler mSmartCall;
    /**
     * Constructor
     * @param context - Android app context
     */
    public InCallUiCompanion(@NonNull final Context context) {
        InCallUiLogger.d(TAG, "InCallUiCompanion");

        this.mScamGuardBroadcastReceiver = new ScamGuardBroadcastReceiver(context);
        this.mCallAssistBroadcastReceiver = new CallAssistBroadcastReceiver(context);
        // The volume handler is obtained through its getInstance factory rather than constructed
        // here, unlike the other four.
        this.mCallVolumeInfoChangedBroadcastReceiver = CallVolumeInfoChangedBroadcastReceiver.getInstance(context);
        this.mPrimaryCallerInfoHandler = new PrimaryCallerInfoBroadcastReceiver(context);
        this.mSmartCall = new SmartCallDataBroadcastReceiver(context);
        // All handlers are constructed before any setUp call, so an exception from a constructor
        // leaves none of them registered by this class.
        this.mScamGuardBroadcastReceiver.setUp();
        this.mCallAssistBroadcastReceiver.setUp();
        this.mPrimaryCallerInfoHandler.setUp();
        this.mSmartCall.setUp();
    }

    /** Clean up */
    public void destroy() {
        InCallUiLogger.i(TAG, "destroy");

        // No flag here stops a repeated destroy; CallAssistBroadcastReceiver, for one, skips
        // unregistering when it is not registered.
        this.mScamGuardBroadcastReceiver.tearDown();
        this.mCallAssistBroadcastReceiver.tearDown();
        this.mCallVolumeInfoChangedBroadcastReceiver.tearDown();
        this.mPrimaryCallerInfoHandler.tearDown();
        this.mSmartCall.tearDown();
    }
}
